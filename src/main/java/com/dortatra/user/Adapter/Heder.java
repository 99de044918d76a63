/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dortatra.user.Adapter;

class Heder {
}
