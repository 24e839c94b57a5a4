/*
 * Names int literals as interface constants, which Java makes public static final and copies into
 * callers at compile time. Each name maps to the literal beside it, including -1, 10101 and 10102.
 */
package com.norberex.constant.app;

public interface NumType {

     int NUM_ZERO = 0;

     int NUM_ONE = 1;

     int NUM_TWO = 2;

     int NUM_THREE = 3;

     int NUM_FOUR = 4;

     int NUM_FIVE = 5;

     int NUM_SIX = 6;

     int NUM_SEVEN = 7;

     int NUM_EIGHT = 8;

     int NUM_NINE = 9;

     int NUM_TEN = 10;

     int NUM_ELEVEN = 11;

     int NUM_TWELVE = 12;

     int NUM_HUNDRED= 100;

     int NUM_FU_ONE = -1;

     int NUM_SIXTEEN = 16;

     int NUM_10102 = 10102;

     int NUM_ONE_ZERO_ONE_ZERO_ONR = 10101;

     int NUM_111 = 111;

     int NUM_1213 = 1213;

     int NUM_SIX_FOUR = 64;

     int NUM_SIX_ONE = 61;

     int NUM_FOUR_TWO = 42;
}
