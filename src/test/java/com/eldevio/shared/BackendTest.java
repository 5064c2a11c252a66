package com.eldevio.shared;

import backendstub.BackendStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Tests that talk to the backend stand-in; each class gets it fresh from its data file.
 */
public abstract class BackendTest extends AppTest {
    protected static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStub.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }
}
