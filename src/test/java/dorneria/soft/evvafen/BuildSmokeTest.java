package dorneria.soft.evvafen;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void resourcesLoad() {
        assertEquals("Evvafen", ApplicationProvider.getApplicationContext().getString(R.string.app_name));
    }
}
