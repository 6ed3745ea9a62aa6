package com.alvorio.com.alvorio;
import org.junit.Test; import org.junit.runner.RunWith; import org.robolectric.RobolectricTestRunner; import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest { @Test public void app() { org.junit.Assert.assertNotNull(RuntimeEnvironment.getApplication()); } }
