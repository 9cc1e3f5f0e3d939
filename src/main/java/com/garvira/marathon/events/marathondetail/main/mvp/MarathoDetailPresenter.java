/*
 * Concrete presenter for the detail screen, adding nothing to the contract's Presenter.
 */
package com.garvira.marathon.events.marathondetail.main.mvp;

public class MarathoDetailPresenter extends MarathonDetailContract.Presenter {
}
