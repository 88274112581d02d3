/*
 * Reformats a yyyy-MM-dd string as a two-digit day and a short month name in the default locale,
 * followed by a trailing space.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public String formatDate(String inputDate) {
        Date date = null;
        String dateInString = "";
        SimpleDateFormat formatter1 = null;
        try {
            formatter1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatter2 = new SimpleDateFormat("dd MMM ");

            try {
                // If parsing fails, date stays null and the format call below throws, which the
                // outer catch turns into the empty result.
                date = formatter1.parse(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            dateInString = formatter2.format(date);
        } catch (Exception e) {
            // invalid input yields an empty string
        }
        return dateInString;
    }

}
