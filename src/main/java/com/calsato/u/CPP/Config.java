package com.calsato.u.CPP;

public class Config {

    public static final String EMAIL = "sender@mail.example";

    /** The sender account's password: the system property cpp.mail.password; none is built in. */
    public static final String PASSWORD = System.getProperty("cpp.mail.password");
}
