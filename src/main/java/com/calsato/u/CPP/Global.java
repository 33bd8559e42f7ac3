package com.calsato.u.CPP;

public class Global {
    static int i =0;
    static int j = 0;

    static int k =0;
}
