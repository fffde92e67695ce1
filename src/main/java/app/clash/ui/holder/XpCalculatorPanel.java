/*
 * Runs two independent calculators, each built from a seek bar, an input field and a result text.
 * Moving a seek bar writes its progress into the matching field, and the field's text watcher then
 * recomputes that pair's result, so typing and dragging take the same path. The first pair uses
 * updateResult1 and the second uses updateResult2. Each result reads the field through
 * GameUtils.readNumber and shows its output through GameUtils.formatNumber. Out-of-memory errors
 * are ignored and other exceptions are logged.
 */
package app.clash.ui.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.AppUtils;
import app.clans.tools.GameUtils;

import com.clashlinks.cocbase.pro.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class XpCalculatorPanel {
    public Context context;
    public EditText levelInput1;
    public EditText levelInput2;
    public TextView result1;
    public TextView result2;
    public DiscreteSeekBar seekBar1;
    public DiscreteSeekBar seekBar2;
    public LinearLayout xpContent;

    public XpCalculatorPanel(View rootView) {
        try {
            if (this.context == null) {
                this.context = rootView.getContext();
            }
            this.xpContent = (LinearLayout) rootView.findViewById(R.id.xpContent);
            this.levelInput1 = (EditText) rootView.findViewById(R.id.txtLevel1);
            this.levelInput2 = (EditText) rootView.findViewById(R.id.txtLevel2);
            this.result1 = (TextView) rootView.findViewById(R.id.txtResult1);
            this.result2 = (TextView) rootView.findViewById(R.id.txtResult2);
            this.seekBar1 = (DiscreteSeekBar) rootView.findViewById(R.id.seekBar1);
            this.seekBar2 = (DiscreteSeekBar) rootView.findViewById(R.id.seekBar2);
            this.seekBar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean fromUser) {
                    // Setting the text fires levelInput1's watcher, which is how dragging the bar
                    // updates result1.
                    XpCalculatorPanel.this.levelInput1.setText("" + i);
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }
            });
            this.seekBar2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean fromUser) {
                    XpCalculatorPanel.this.levelInput2.setText("" + i);
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }
            });
            this.levelInput1.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // An empty field is skipped, so clearing the input leaves the previous result
                    // on screen.
                    if (charSequence.length() != 0) {
                        XpCalculatorPanel.this.updateResult1();
                    }
                }
            });
            this.levelInput2.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (charSequence.length() != 0) {
                        XpCalculatorPanel.this.updateResult2();
                    }
                }
            });
        } catch (OutOfMemoryError unused) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void updateResult1() {
        try {
            double readNumber = GameUtils.readNumber(this.levelInput1);
            // The formula is piecewise linear. Up to 199 it is n × 50, so 199 gives 9950. From 200
            // to 299 it is (n − 199) × 500 + 9950, so 200 gives 10450 and 299 gives 59950. From
            // 300 up it is (n − 299) × 1000 + 59000, so 300 gives 60000.
            if (readNumber <= 199.0d) {
                readNumber *= 50.0d;
            } else if (readNumber >= 200.0d && readNumber <= 299.0d) {
                readNumber = ((readNumber - 199.0d) * 500.0d) + 9950.0d;
            } else if (readNumber >= 300.0d) {
                readNumber = ((readNumber - 299.0d) * 1000.0d) + 59000.0d;
            } else {
                // This branch is reached only by a fractional value strictly between 199 and 200
                // or between 299 and 300, or by NaN, and the result is then 0.
                readNumber = 0.0d;
            }
            this.result1.setText(GameUtils.formatNumber(readNumber));
        } catch (OutOfMemoryError unused) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void updateResult2() {
        try {
            double readNumber = GameUtils.readNumber(this.levelInput2);
            if (readNumber <= 300.0d) {
                // Up to 300 the result is (n − 1) × n × 25, plus (n − 200) × |n − 199| × 225 once
                // that term is positive. For example, 10 gives 2250 with no extra, 201 gives
                // 1005000 + 450 = 1005450, and 300 gives 2242500 + 2272500 = 4515000.
                readNumber = (readNumber - 1.0d) * readNumber * 25.0d + Math.max(0.0d, (readNumber - 200.0d) * (Math.abs(readNumber - 199.0d) * 225.0d));
            } else {
                // Above 300, d = n − 299 and the result is 4456000 + 58500d + 500d². With d = 1
                // this equals the 4515000 of the first branch at 300; 301 has d = 2 and gives
                // 4575000.
                double d = readNumber - 299.0d;
                readNumber = 4456000.0d + (d * 58500.0d + Math.pow(d, 2.0d) * 500.0d);
            }
            this.result2.setText(GameUtils.formatNumber(readNumber));
        } catch (OutOfMemoryError unused) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
