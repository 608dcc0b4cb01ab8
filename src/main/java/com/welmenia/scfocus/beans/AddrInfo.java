/*
 * Holds one saved address. Only status is writable, so a list can move the default mark locally.
 */
package com.welmenia.scfocus.beans;

import java.io.Serializable;

/**
 * 收货地址，status 为 1 的是默认（选中）地址
 */
public class AddrInfo implements Serializable {

    private String addrId;
    private String name;
    private String phone;
    private String address;
    /**
     * Nothing in this class keeps the value 1 on a single entry. Callers moving the default must
     * clear the old one.
     */
    private int status;

    public String getAddrId() {
        return addrId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
