/*
 * Holds one contact's name and number plus display data: a section header, its index and an image
 * color, which default to empty, -1 and 0.
 */
package com.dradetra.mayapret.Models;

public class ContactModel {

    public String header="";
    /**
     * Package-private, so classes outside Models change it only through setHeaderIndex; it stays
     * -1 until then.
     */
    int headerIndex = -1;
    public String getHeader() {
        return header;
    }

    public int getHeaderIndex() {
        return headerIndex;
    }

    public void setHeaderIndex(int headerIndex) {
        this.headerIndex = headerIndex;
    }

    public void setHeader(String header) {
        this.header = header;
    }


    public String getName() {
        return Name;
    }

    public String getNumber() {
        return Number;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String Name="";
    public String Number="";
    /**
     * Has no getter or setter, so it is read and written directly, and it stays 0 until assigned.
     */
    public int imagecolor;



}
