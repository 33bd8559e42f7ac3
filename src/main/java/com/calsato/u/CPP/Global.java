package com.calsato.u.CPP;

public class Global {
    static int i =0;
    static int j = 0;

    static int k =0;

    /** The company's currency symbol, set from DBHelper.getCurrency() when the dashboard or the invoice list opens. */
    static String currency = "";

    static String getCurrency() {
        return currency;
    }
}
