/*
 * Builds the picker on the Swing event thread, sets it up through both the picker and its model,
 * registers a listener, then shows it alone in a window. The listener is added only after today's
 * date is set, so that first selection is not printed. Later changes reach it through the model's
 * dateSelectionChanged event.
 */
import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;
import com.quasavik.component.date.swing.JDatePicker;

import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * An editable date field holding today's date, whose model allows dates up to five days ahead;
 * each date chosen is printed.
 */
public class DatePickerExample {

    public static void main(String[] args) {
        // Swing components are created and configured on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            JDatePicker picker = new JDatePicker();
            picker.setEditable(true);
            picker.setSelectedDate(new Date());
            // 5 * 24 * 3600 * 1000L is 432,000,000 ms (five days), computed as a long. The model
            // compares by day, so the whole fifth day from now stays selectable.
            picker.getDateSelectionModel().setMaximumAllowed(new Date(System.currentTimeMillis() + 5 * 24 * 3600 * 1000L));
            // Added through the picker rather than the model, so the listener would follow a later
            // setDateSelectionModel.
            picker.addDateSelectionListener(new DateSelectionAdapter() {
                public void dateSelectionChanged(DateSelectionEvent e) {
                    // Runs only when the selection really changes; an unselectable date leaves it
                    // as it was and prints nothing.
                    System.out.println("Date: " + picker.getSelectedDate());
                }
            });

            JFrame frame = new JFrame("JDatePicker");
            // EXIT_ON_CLOSE ends the JVM when the window is closed.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.getContentPane().setLayout(new FlowLayout());
            frame.getContentPane().add(picker);
            frame.setSize(320, 280);
            frame.setVisible(true);
        });
    }
}
