/*
 * Sections offered in the menu; the ordinal is each item's id.
 */
package ru.weltelor.android.auto;

public enum Section {
    NEWS, ACTUALITY, WEATHER, CURRENCY_RATES, JOB, AUTO, REALTY, BARAHOLKA, AFISHA
}
