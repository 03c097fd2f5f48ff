/*
 * Holds one process-wide list of Message objects in a static field.
 */
package com.adapter;

import java.util.ArrayList;

public class Global {

    public static ArrayList<Message> statuslist;
}
