package com.garravio.base.ui.base;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.iz;

/**
 * A single shared instance. Each call returns a new iz object.
 */
final class ModelFactory extends Lambda implements Function0<iz> {
    public static final ModelFactory INSTANCE = new ModelFactory();

    ModelFactory() {
        super(0);
    }

    public final iz createModel() {
        return new iz();
    }

    @Override
    public iz a() {
        return createModel();
    }
}
