// Stand-in for Country of the CountryCurrencyPicker library (com.scrounger:countrycurrencypicker),
// which no registry here serves. SettingAdd only names the type in its listener.
package com.scrounger.countrycurrencypicker.library;

public class Country {
}
