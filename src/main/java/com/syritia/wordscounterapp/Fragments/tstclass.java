/*
 * Declares an empty public class with no fields or methods.
 */
package com.syritia.wordscounterapp.Fragments;

public class tstclass {}
