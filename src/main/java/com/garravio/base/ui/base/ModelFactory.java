package com.garravio.base.ui.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.gson.Gson;

/**
 * A single shared instance. Each call returns a new Gson object.
 */
final class ModelFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final ModelFactory INSTANCE = new ModelFactory();

    ModelFactory() {
        super(0);
    }

    public final Gson createModel() {
        return new Gson();
    }

    @Override
    public Gson invoke() {
        return createModel();
    }
}
