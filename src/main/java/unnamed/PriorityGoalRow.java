/*
 * Goal row that holds its goal variables in arrayGoals, using the first sizeInUse slots. Each
 * variable carries nine weights in its x array, and every loop here assumes x has at least nine
 * entries. updateFromRow folds a pivot row's weights into the goal and drops variables whose
 * weights all reach zero. pickPivot chooses among the goal variables by comparing weights from
 * index 8 down to 0. Entering the goal sets a variable's p flag and leaving it clears the flag;
 * updateFromRow uses p to tell goal members apart.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;

import java.util.Arrays;
import java.util.Comparator;

public class PriorityGoalRow extends LinearRow {
  /**
   * Number of live entries in arrayGoals. Slots at or beyond this index are not read.
   */
  public int sizeInUse = 0;
  public int sizeInVariables = 128;
  public SolverVariable[] arrayGoals = new SolverVariable[sizeInVariables];
  public SolverVariable[] sortArray = new SolverVariable[sizeInVariables];

  public Candidate candidate = new Candidate();

  public class Candidate {
    public SolverVariable variable;

    public Candidate() {
    }

    @Override
    public String toString() {
      String s = "[ ";
      if (variable != null) {
        for (int j = 0; j < 9; j++) {
          s += variable.x[j] + " ";
        }
      }
      s += "] " + variable;
      return s;
    }
  }

  /**
   * Skips variables whose r index is marked in avoid. The first eligible variable is picked only
   * if its highest-index nonzero weight is negative. After that, a variable replaces the current
   * pick when, at the highest index where they differ, its weight is smaller. For example, with
   * x[8]=0 and x[7]=-2 a variable is picked, and a later one with x[8]=0 and x[7]=-3 replaces it.
   * Returns null when nothing qualifies.
   */
  @Override
  public SolverVariable pickPivot(LinearSolver byVariable,
                                               boolean[] avoid) {
    int j = -1;
    for (int i = 0; i < sizeInUse; i++) {
      SolverVariable element = arrayGoals[i];
      if (avoid[element.r]) {
        continue;
      }
      candidate.variable = element;
      boolean picked = false;
      if (j == -1) {
        for (int k = 8; k >= 0; k--) {
          if (candidate.variable.x[k] > 0) {
            picked = false;
            break;
          } else if (!(candidate.variable.x[k] < 0)) {
            continue;
          }
          picked = true;
          break;
        }
      } else {
        SolverVariable current = arrayGoals[j];
        for (int k = 8; k >= 0; k--) {
          float value = current.x[k];
          float goalValue = candidate.variable.x[k];
          if (goalValue == value) {
            continue;
          } else if (goalValue < value) {
            picked = true;
            break;
          } else {
            break;
          }
        }
      }
      if (picked) {
        j = i;
      }
    }
    if (j == -1) {
      return null;
    }
    return arrayGoals[j];
  }

  @Override
  public void addSingle(SolverVariable pivot) {
    // Resets all the pivot's weights to zero and sets only the entry at its t index to 1 before it
    // enters the goal.
    candidate.variable = pivot;
    Arrays.fill(pivot.x, 0);
    pivot.x[pivot.t] = 1;
    addToGoal(pivot);
  }

  public PriorityGoalRow(RowCache goalVariableAccessor) {
    super(goalVariableAccessor);
  }

  @Override
  public void clear() {
    sizeInUse = 0;
    constantValue = 0;
  }

  @Override
  public boolean isEmpty() {
    return sizeInUse == 0;
  }

  /**
   * For each variable of the row with coefficient value, the row's constant times value is added
   * to the goal's constant, and the pivot is removed from the goal at the end. With a pivot weight
   * of 2 and a value of 0.5, the variable's weight becomes 1.
   */
  @Override
  public void updateFromRow(LinearSolver system, LinearRow currentRow, boolean simplify) {
    SolverVariable pivotCandidate = currentRow.variable;
    if (pivotCandidate == null) {
      return;
    }
    LinearRow.RowVariables variablesCurrent = currentRow.variables;
    int currentSize = variablesCurrent.getCurrentSize();

    for (int i = 0; i < currentSize; i++) {
      SolverVariable variable = variablesCurrent.getVariable(i);
      float value = variablesCurrent.getVariableValue(i);
      candidate.variable = variable;
      boolean inGoal = true;
      // A variable already in the goal gets the scaled pivot weights added. Weights under 0.0001
      // in magnitude snap to zero, and the variable leaves the goal only if all nine end up zero.
      if (variable.p) {
        for (int j = 0; j < 9; j++) {
          candidate.variable.x[j] += (pivotCandidate.x[j] * value);
          if (Math.abs(candidate.variable.x[j]) < 0.0001F) {
            candidate.variable.x[j] = 0;
          } else {
            inGoal = false;
          }
        }

        if (inGoal) {
          removeFromGoal(candidate.variable);
        }
        // Cleared so a variable that is already a member is not added a second time.
        inGoal = false;
      } else {
        // A new variable's weights are replaced by the scaled pivot weights, with the same
        // snapping, and it is always added to the goal.
        for (int j = 0; j < 9; j++) {
          float amount = pivotCandidate.x[j];
          if (amount != 0) {
            float v = amount * value;
            if (Math.abs(v) < 0.0001F) {
              v = 0;
            }
            candidate.variable.x[j] = v;
          } else {
            candidate.variable.x[j] = 0;
          }
        }
      }
      if (inGoal) {
        addToGoal(variable);
      }
      constantValue += (currentRow.constantValue * value);
    }
    removeFromGoal(pivotCandidate);
  }

  public final void addToGoal(SolverVariable variable) {
    // Doubles the capacity when the array is full, so there is room for the new entry.
    if (sizeInUse + 1 > arrayGoals.length) {
      arrayGoals = Arrays.copyOf(arrayGoals, arrayGoals.length * 2);
      sortArray = Arrays.copyOf(arrayGoals, arrayGoals.length * 2);
    }
    arrayGoals[sizeInUse] = variable;
    sizeInUse++;

    if (sizeInUse > 1 && arrayGoals[sizeInUse - 1].r > variable.r) {
      for (int i = 0; i < sizeInUse; i++) {
        sortArray[i] = arrayGoals[i];
      }
      Arrays.sort(sortArray, 0, sizeInUse, new Comparator() {
        @Override
        public int compare(Object o1,
                           Object o2) {
          SolverVariable variable1 = (SolverVariable) o1;
          SolverVariable variable2 = (SolverVariable) o2;
          return variable1.r - variable2.r;
        }
      });
      for (int i = 0; i < sizeInUse; i++) {
        arrayGoals[i] = sortArray[i];
      }
    }
    // Marks membership and then calls j with this row.
    variable.p = true;
    variable.j(this);
  }

  /**
   * Finds the variable by identity and shifts the later entries left to keep the order. It does
   * nothing if the variable is absent.
   */
  public final void removeFromGoal(SolverVariable variable) {
    for (int i = 0; i < sizeInUse; i++) {
      if (arrayGoals[i] == variable) {
        for (int j = i; j < sizeInUse - 1; j++) {
          arrayGoals[j] = arrayGoals[j + 1];
        }
        sizeInUse--;
        variable.p = false;
        return;
      }
    }
  }

  @Override
  public String toString() {
    String result = "";
    result += " goal -> (" + constantValue + ") : ";
    for (int i = 0; i < sizeInUse; i++) {
      SolverVariable variable = arrayGoals[i];
      candidate.variable = variable;
      result += candidate + " ";
    }
    return result;
  }
}
