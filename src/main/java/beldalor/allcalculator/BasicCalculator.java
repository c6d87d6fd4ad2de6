/*
 * Runs a keypad calculator screen. onCreate binds the toolbar and the two text views, and the
 * layout's keys then call onKey, onDelete and onClear to edit the expression text. onEquals reads
 * that text, evaluates it and writes the result view. The expression view is the only input state,
 * so what is shown is exactly what gets evaluated, and each evaluation overwrites the result view.
 * onCreate calls getLayoutId before any findViewById, so a subclass layout must hold views with
 * the same ids.
 */
package beldalor.allcalculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Calculator whose keys build an expression as typed. = evaluates it with ExtraMathFunctions and
 * saves the expression and its result in HistoryDatabase. The keys reach the public methods below
 * through android:onClick in the layout.
 */
public class BasicCalculator extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Both are looked up once in onCreate, and every key handler afterwards relies on them being
     * set.
     */
    TextView expressionView, resultView;

    /**
     * ScientificCal overrides this to show its own keys.
     */
    int getLayoutId() {
        return R.layout.activity_basic_calculator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow this enables is handled in onOptionsItemSelected below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        expressionView = (TextView) findViewById(R.id.calc_expression);
        resultView = (TextView) findViewById(R.id.calc_result);
    }

    /**
     * Digits, operators, brackets and function names: the key's text is appended as it reads.
     */
    public void onKey(View view) {
        expressionView.append(((Button) view).getText());
    }

    public void onClear(View view) {
        expressionView.setText("");
        resultView.setText("");
    }

    public void onDelete(View view) {
        // Only the last character goes, so a key that appended several characters, such as sin,
        // takes one press per character to remove.
        String expression = expressionView.getText().toString();
        // On an empty expression nothing happens instead of substring failing with an index of -1.
        if (!expression.isEmpty()) {
            expressionView.setText(expression.substring(0, expression.length() - 1));
        }
    }

    /**
     * × and ÷ become javaluator's * and / for the evaluation; the history keeps the expression as
     * typed. A whole result is shown without its ".0" (24.0 shows as 24). An expression that does
     * not parse shows "Error" and is not saved.
     */
    public void onEquals(View view) {
        String expression = expressionView.getText().toString();
        try {
            String result = String.valueOf(new ExtraMathFunctions().evaluate(expression.replace('×', '*').replace('÷', '/')));
            if (result.endsWith(".0")) {
                result = result.substring(0, result.length() - 2);
            }
            resultView.setText(result);
            // A new HistoryDatabase is made for each evaluation, and this line runs only after the
            // result is already shown.
            new HistoryDatabase(this).insertHistory(expression, result);
        } catch (IllegalArgumentException e) {
            resultView.setText("Error");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish closes this screen and returns to whichever screen started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
