package com.dordatec.hyiotapp;

import com.dordatec.hyiotapp.utils.Client;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import standin.StandIns;

import static org.junit.Assert.assertEquals;

/**
 * The Client command line sends "开,<id>" to the device socket (device.host, set by the pom)
 * and prints the answer. Runs in the Robolectric sandbox of the other tests, whose stand-ins it
 * shares (a second set outside it could not take the same ports).
 */
public class ClientTest extends AppTest {

    @Test
    public void clientSendsOnAndPrintsAnswer() throws Exception {
        String id = "24014201a4cf12e02850";
        int before = StandIns.backend().commandsFor(id).size();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Client.main(new String[0]);
            waitFor(() -> printed.toString("UTF-8").contains("device " + id + " 开"));
        } finally {
            System.setOut(out);
        }
        List<String> sent = StandIns.backend().commandsFor(id);
        assertEquals(before + 1, sent.size());
        assertEquals("开", sent.get(before));
    }
}
