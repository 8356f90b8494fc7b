/*
 * Maps each section to the web address of its page on the portal, filled in once by an instance
 * initializer when the map is built. Unlike the package map, it also covers the AUTO and BARAHOLKA
 * sections.
 */
package ru.weltelor.android.auto;

import java.util.HashMap;

final class SectionUrls extends HashMap {
    {
        put(Section.NEWS, "http://portal.example/");
        put(Section.ACTUALITY, "http://portal.example/text/newsline/");
        put(Section.WEATHER, "http://portal.example/weather/");
        put(Section.CURRENCY_RATES, "http://dengi.portal.example/exchange/");
        put(Section.JOB, "http://portal.example/job/");
        put(Section.AUTO, "http://auto.portal.example/car/");
        put(Section.REALTY, "http://dom.portal.example/realty/");
        put(Section.BARAHOLKA, "http://portal.example/baraholka/");
        put(Section.AFISHA, "http://afisha.portal.example/afisha/");
    }
}
