package com.dortatra.user.Model;

/**
 * A payment row; OrderDetail's adapter declares a list of them and reads no field.
 */
public class payment {
}
