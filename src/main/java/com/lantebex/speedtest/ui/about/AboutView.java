package com.lantebex.speedtest.ui.about;

/**
 * Interface que contiene los métodos que tiene el fragment
 */
public interface AboutView {
}
