package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void loginWithPasswordShowsHome() {
        MainActivity main = login("admin", "admin123");
        waitFor(() -> shows(main, "250"));
        assertEquals("أحمد محمود الإداري", main.getSharedPreferences("moi", 0).getString("FullName", ""));
        System.out.println(texts(main.getWindow().getDecorView()));
    }
}
