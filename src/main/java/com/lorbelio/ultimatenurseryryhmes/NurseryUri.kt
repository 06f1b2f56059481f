/*
 * Builds android.resource URIs for the six bundled rhyme videos, two versions per rhyme, by
 * appending each raw resource id to the package path.
 */
package com.lorbelio.ultimatenurseryryhmes

const val path = "android.resource://com.lorbelio.ultimatenurseryryhmes/"

enum class NurseryUri(val uri: String) {
    Johnny1("$path${R.raw.johnny_yes_papa_1}"),
    Johnny2("$path${R.raw.johnny_yes_papa_2}"),

    Ducks1("$path${R.raw.five_little_ducks_1}"),
    Ducks2("$path${R.raw.five_little_ducks_2}"),

    Wheels1("$path${R.raw.wheels_on_the_bus_1}"),
    Wheels2("$path${R.raw.wheels_on_the_bus_2}")
}
