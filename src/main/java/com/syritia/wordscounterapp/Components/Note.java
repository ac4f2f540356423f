/*
 * Holds one stored note as its integer id and text content, as the database helper builds it.
 */
package com.syritia.wordscounterapp.Components;

public class Note {

    public int ID;
    public String CONTENT;

    public Note(int ID,String content) {

        this.ID = ID;
        CONTENT = content;
    }

    public int getID() {
        return ID;
    }

    public String getCONTENT() {
        return CONTENT;
    }
}
