package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ps.moi.services.Citizen.ResultListSearchCitizen;
import ps.moi.services.Citizen.result_search_card;

public class StartTest extends AppTest {
    @Test
    public void loginWithPasswordShowsHome() {
        MainActivity main = login("admin", "admin123");
        waitFor(() -> shows(main, "250"));
        assertEquals("أحمد محمود الإداري", main.getSharedPreferences("moi", 0).getString("FullName", ""));
        type(main, R.id.id_num_search, "401234567");
        click(main, R.id.search_btn);
        android.app.Activity r = next(main, ResultListSearchCitizen.class);
        result_search_card card = next(r, result_search_card.class);
        waitFor(() -> shows(card, "الشوا"));
        System.out.println(texts(card.getWindow().getDecorView()));
    }
}
