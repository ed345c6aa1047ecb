package android.support.v4.soft;

import java.util.HashMap;
import java.util.Map;

public class D {

    private static final Map<String, String> records = new HashMap<>();

    // Op 5 records value under name; each op gives what name holds, ';'-separated.
    public static synchronized String k(int op, String name, int value) {
        if (op == 5)
            records.merge(name, "" + value, (values, added) -> values + ";" + added);
        return records.getOrDefault(name, "");
    }
}
