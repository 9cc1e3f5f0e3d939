/*
 * Empty model for the detail screen, satisfying the contract's Model.
 */
package com.garvira.marathon.events.marathondetail.main.mvp;

public class MarathonDetailModel implements  MarathonDetailContract.Model {
}
