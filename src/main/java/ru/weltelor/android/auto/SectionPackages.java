/*
 * Maps each section to the package name of the app that serves it. Several sections share one
 * package, and sections absent here return null on lookup.
 */
package ru.weltelor.android.auto;

import java.util.HashMap;

final class SectionPackages extends HashMap {
    {
        put(Section.NEWS, "ru.example.android.news.r61"); // News
        put(Section.ACTUALITY, "ru.example.android.news.r61"); // Actuality
        put(Section.WEATHER, "ru.example.android.news.r61"); // Weather
        put(Section.CURRENCY_RATES, "ru.example.android.news.r61"); // CurrencyRates
        put(Section.JOB, "ru.join"); //Job
        put(Section.REALTY, "ru.example.android.realty.r61"); // Realty
        put(Section.AFISHA, "ru.example.android.afisha.r61"); // Afisha
    }
}
