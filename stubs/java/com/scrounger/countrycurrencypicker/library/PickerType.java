// Stand-in for PickerType of the CountryCurrencyPicker library (com.scrounger:countrycurrencypicker),
// which no registry here serves. Only the value SettingAdd uses.
package com.scrounger.countrycurrencypicker.library;

public enum PickerType {
    CURRENCY
}
