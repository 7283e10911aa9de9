package com.lantebex.speedtest.ui.common;

import com.lantebex.speedtest.LanteBexApp;
import com.lantebex.speedtest.ui.common.controller.DaggerController;

import dagger.ObjectGraph;

/**
 * Activity basica para poder inyectar con Dagger, añadimos un metodo que
 * nos permite obtener un ObjectGraph con mas modulos
 */
public class DaggerActivity extends BaseActivity implements DaggerController {

	@Override
	public ObjectGraph getScopedGraph( Object... scopeModules ) {
		// Only a null array yields null; an empty argument list is still passed to
		// createScopedGraph.
		return (scopeModules != null ? LanteBexApp.createScopedGraph( scopeModules ) : null);
	}
}
