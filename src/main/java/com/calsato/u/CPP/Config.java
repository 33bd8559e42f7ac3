package com.calsato.u.CPP;

public class Config {

    public static final String EMAIL = "sender@mail.example";

    public static final String PASSWORD = "YOUR_PASSWORD";
}
