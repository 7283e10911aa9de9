package com.lantebex.speedtest;

import android.app.Application;

import com.lantebex.speedtest.modules.AppModule;

import dagger.ObjectGraph;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Keeps a static reference to itself so createScopedGraph can reach the graph without a Context.
 */
public class LanteBexApp extends Application {

    // Global reference to the application object, used by createScopedGraph.
    private static LanteBexApp _APP;

    // Object Graph.
    private ObjectGraph mObjectGraph;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the graph is built. createScopedGraph works only after onCreate has run;
        // before that _APP is null.
        _APP = this;
        mObjectGraph = ObjectGraph.create(new AppModule(this));

        // Initialize Calligraphy.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Helvetica-Light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    /*
        Creates a graph that extends the application graph with the given modules.
    */
    public static ObjectGraph createScopedGraph(Object... modules) {
        // plus returns a new child graph each call and leaves the application graph unchanged.
        return _APP.mObjectGraph.plus(modules);
    }

}
