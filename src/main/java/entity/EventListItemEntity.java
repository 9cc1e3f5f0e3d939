package entity;

/**
 * An event of the event list with the fields the older screens also read: match end date,
 * the full, half and mini distances, the entry notes, the outside link and whether it enrolls in
 * the app.
 */
public class EventListItemEntity extends com.garvira.marathon.events.marathonlist.entities.EventListItemEntity {

    private String matchEndDate;
    private int full;
    private int half;
    private int mini;
    private String content;
    private String outUrl;
    /**
     * There are no setters, so unset ints read as 0 and strings as null unless reflection fills
     * the fields.
     */
    private int isNative;

    public String getMatchEndDate() {
        return matchEndDate;
    }

    public int getFull() {
        return full;
    }

    public int getHalf() {
        return half;
    }

    public int getMini() {
        return mini;
    }

    public String getContent() {
        return content;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public int getIsNative() {
        return isNative;
    }
}
