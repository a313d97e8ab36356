/*
 * Java's Locale upper-cases the country, so it/it counts as Italy; a language-only locale has no
 * country and is not in the EU set.
 */
package it.fabb.countryutils;

import static org.junit.Assert.*;

import java.util.Locale;
import org.junit.Test;

public class UECountryTest {

    @Test
    public void isUELocale() {
        assertTrue(UECountry.isUELocale(Locale.ITALY));
        assertTrue(UECountry.isUELocale(new Locale("it", "it")));
        assertFalse(UECountry.isUELocale(Locale.US));
        assertFalse(UECountry.isUELocale(new Locale("it")));
    }
}
