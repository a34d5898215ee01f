/*
 * Carries an advertising identifier from the background lookup to event-bus subscribers.
 */
package io.ixvalor.adawebviewsupport

data class AdAAndroidIdEvent(var androidId: String)
