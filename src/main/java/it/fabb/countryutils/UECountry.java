package it.fabb.countryutils;

import java.util.Locale;

/**
 * Each constant carries a two-letter region code that isUELocale compares against
 * Locale.getCountry(), so adding a member only needs a new constant.
 */
public enum UECountry {

	AUSTRIA("AT"),
	BELGIO("BE"),
	BULGARIA("BG"),
	CROAZIA("HR"),
	CIPRO("CY"),	
	DANIMARCA("DK"),
	ESTONIA("EE"),
	FINLANDIA("FI"),
	FRANCIA("FR"),
	GERMANIA("DE"),
	GRECIA ("GR"),
	UNGHERIA("HU"),
	IRLANDA("IE"),
	ITALIA("IT"),
	LETTONIA("LV"),
	LITUANIA("LT"),
	LUSSEMBURGO("LU"),
	MALTA("MT"),
	PAESI_BASSI("NL"),
	POLONIA ("PL"),
	PORTOGALLO("PT"),
	REPUBBLICA_CECA("CZ"),
	ROMANIA("RO"),
	SLOVACCHIA("SK"),
	SLOVENIA ("SI"),
	SPAGNA("ES"),
	SVEZIA("SE"),
	REGNO_UNITO("GB");

	private String iso31662;

	/**
	 * Get the ID of the Country
	 * @return the ISO 3166-2 identifier
	 */
	public String getIso31662() {
		return iso31662;
	}

	UECountry(String iso31662) {
		this.iso31662 = iso31662;
	}

	/**
	 * Check if the locale is of an UE Country
	 * @param locale
	 * @return True if the country is in the UE
	 */
	public static boolean isUELocale(Locale locale) {
		
		String country = locale.getCountry();
		// Case-insensitive scan, so a lowercase code still matches; any code not listed here
		// yields false.
		for (UECountry ueCountry:values()) {
			if (ueCountry.iso31662.equalsIgnoreCase(country)) {				
				return true;
			}
		}
		
		return false;
	}
}
