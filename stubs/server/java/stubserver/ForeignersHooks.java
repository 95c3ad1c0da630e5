package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** What the table handlers can't express for the foreigners area (routes/foreigners.routes). */
class ForeignersHooks {

    /** TicketTravelInfo: every passenger of the tickets that the passenger ID and/or the ticket number match. */
    static StubServer.Reply tickets(StubServer s, StubServer.Route r, StubServer.Request req) {
        JsonArray t = s.table(r.table);
        synchronized (t) {
            Set<String> tickets = new HashSet<>();
            for (JsonObject o : s.filter(t, r, req)) tickets.add(StubServer.text(o.get("Ticket")));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : t) {
                if (tickets.contains(StubServer.text(e.getAsJsonObject().get("Ticket")))) all.add(e.getAsJsonObject());
            }
            return s.envelope(r, req, all, null, all.size(), 1, 1);
        }
    }
}
