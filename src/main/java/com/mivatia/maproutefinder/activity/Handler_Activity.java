package com.mivatia.maproutefinder.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the app's screens.
 */
public class Handler_Activity extends AppCompatActivity {
}
