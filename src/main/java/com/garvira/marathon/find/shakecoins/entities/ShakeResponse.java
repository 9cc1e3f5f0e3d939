/*
 * Holds a shake reply: a status code, a count, a message and paopaoPay.
 */
package com.garvira.marathon.find.shakecoins.entities;

public class ShakeResponse {
    public int code;
    public int num;
    public String msg;
    public int paopaoPay;
}
