/*
 * Reads each command-line argument as an int, floating point or text value and wraps them all as
 * one sequence. It runs three sequence analyses on that sequence and prints each result, or the
 * message of the error the failing analysis left on its stack. It then builds a two-step set
 * construction path and prints the types of the path and its continuation. Last, it copies the
 * path into a fresh context and prints whether the copy compares equal to it.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.core.type.IAcmeFloatingPointValue;
import org.valrilor.acme.core.type.IAcmeIntValue;
import org.valrilor.acme.core.type.IAcmeSequenceValue;
import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.acme.model.root.predicates.SeqAverageAnalysisNode;
import org.valrilor.acme.model.root.predicates.SeqSizeAnalysisNode;
import org.valrilor.acme.model.root.predicates.SeqSumAnalysisNode;
import org.valrilor.acme.rule.node.IExpressionNode;
import org.valrilor.acme.rule.node.IExternalAnalysisExpressionNode;
import org.valrilor.acme.rule.node.PathExpressionNode;
import org.valrilor.acme.rule.node.SetReferenceNode;
import org.valrilor.acme.rule.node.SetReferenceNode.SetReferenceType;
import org.valrilor.acme.rule.node.TypeReferenceNode;
import org.valrilor.acme.rule.node.feedback.AcmeExpressionEvaluationException;

/**
 * Runs size(), sum() and seqAverage() on the command line's numbers as one sequence value, then
 * builds the path <tt>self.components : ServerT</tt> continued by <tt>.ports</tt>, prints its type,
 * copies it into a new context and compares the copy with it.
 */
public class RuleNodesExample {

    public static void main(String[] args) {
        List<Object> values = new ArrayList<>();
        for (String arg : args) {
            // For arguments 1 2.5 x the list holds an int value, a floating point value and the
            // string x; per SequenceAnalysesTest, size() then prints 3 while sum() and
            // seqAverage() fail on the non-numeric element.
            values.add(toValue(arg));
        }
        IAcmeSequenceValue sequence = () -> values;
        String[] names = { "size", "sum", "seqAverage" };
        IExternalAnalysisExpressionNode[] analyses = { new SeqSizeAnalysisNode(), new SeqSumAnalysisNode(), new SeqAverageAnalysisNode() };
        for (int i = 0; i < analyses.length; i++) {
            // A fresh stack for each analysis, so the peek below reads this analysis's error and
            // not one left by an earlier analysis.
            Stack<AcmeError> errorStack = new Stack<>();
            try {
                System.out.println(names[i] + "() = " + analyses[i].evaluate(null, List.of(sequence), errorStack));
            }
            catch (AcmeExpressionEvaluationException e) {
                System.out.println(names[i] + "() failed: " + errorStack.peek().getMessageText());
            }
        }

        IAcmeResource context = new IAcmeResource() {};
        IAcmeType serverType = () -> "ServerT";
        PathExpressionNode ports = new PathExpressionNode(context);
        ports.setReference(new SetReferenceNode(context, "self", SetReferenceType.PORTS));
        PathExpressionNode path = new PathExpressionNode(context);
        path.setReference(new SetReferenceNode(context, "self", SetReferenceType.COMPONENTS));
        path.setTypeReference(new TypeReferenceNode(context, serverType));
        path.setContinuation(ports);
        // Per PathExpressionNodeTest the type reference decides the path type, so this prints
        // set{ServerT}, while the untyped continuation gets set{Port} from its PORTS reference.
        System.out.println("path type: " + path.getType().getName() + ", continuation type: " + ports.getType().getName());

        // The copy keeps the same serverType object, which lets compare, through
        // TypeReferenceNode's equals on the type, report true.
        IExpressionNode copy = path.copy(new IAcmeResource() {});
        System.out.println("copy type: " + copy.getType().getName() + ", copy equals path: " + copy.compare(path));
    }

    /** An int where the argument parses as one, else a floating point value, else the text itself. */
    private static Object toValue(String arg) {
        try {
            // An argument out of int range, such as 3000000000, fails here and comes back as a
            // floating point value.
            int value = Integer.parseInt(arg);
            return (IAcmeIntValue) () -> value;
        }
        catch (NumberFormatException notInt) {
            try {
                double value = Double.parseDouble(arg);
                return (IAcmeFloatingPointValue) () -> value;
            }
            catch (NumberFormatException notNumber) {
                return arg;
            }
        }
    }
}
