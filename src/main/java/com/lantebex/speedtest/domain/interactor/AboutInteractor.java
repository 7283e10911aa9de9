/*
 * Declares an empty class with no state or behaviour.
 */
package com.lantebex.speedtest.domain.interactor;

public class AboutInteractor {
}
