/*
 * Wraps a stored ExchangeAccount. user and exchange are read from and put into the stored object,
 * while account and password live only in fields.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ExchangeAccount")
public class ExchangeAccount extends BaseBean{
    private String account;

    public User getUser() {
        return (User)getAVObject("user");
    }

    public void setUser(User user) {
        this.put("user",user);
    }

    private  User user;
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Exchange getExchange() {
        return (Exchange)getAVObject("exchange");
    }

    public void setExchange(Exchange exchange) {
        this.put("exchange",exchange);
    }

    private  Exchange exchange;
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Prints the plain fields, including user and exchange, not the values held under the stored
     * keys.
     */
    @Override
    public String toString() {
        return "ExchangeAccount{" +
                "account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", user=" + user +
                ", exchange=" + exchange +
                '}';
    }
}
