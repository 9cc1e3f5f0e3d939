/*
 * An empty public class in the impl package, declaring no members and implementing no interface.
 */
package com.garvira.marathon.impl;

public class UserFacadeImpl {
}
