/** Example that does the platform's part: opens forms and lists, hands them typed user actions. */
package kd.bos.host;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import kd.bos.base.BaseShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class Example {
    public static void main(String[] args) throws IOException {
        run(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8),
                new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
                new PrintStream(System.out, true, "UTF-8"));
    }

    /** Fills the store with the JSON rows of each entity, then runs the commands, one a line. */
    @SuppressWarnings("unchecked")
    public static void run(String json, BufferedReader commands, PrintStream out) throws IOException {
        Map<String, List<Map<String, Object>>> data = new ObjectMapper()
                .enable(DeserializationFeature.USE_LONG_FOR_INTS).readValue(json, Map.class);
        BusinessDataServiceHelper.clear();
        data.forEach((entity, rows) -> rows.forEach(row -> BusinessDataServiceHelper.save(new DynamicObject(entity, row))));
        // Every run starts as user 1, and the user command switches it; the platform takes the
        // current user from the signed-in session.
        RequestContext.get().setCurrUserId(1L);
        FormView.out = out;
        FormView main = new FormView(new FormShowParameter(), null, false);
        for (String line = commands.readLine(); line != null; line = commands.readLine()) {
            try {
                command(main, line.trim().split(" +", line.trim().startsWith("custom") ? 3 : 0));
            } catch (RuntimeException e) {
                out.println("failed " + e);
            }
            main.top().print();
        }
    }

    private static void command(FormView main, String[] words) {
        FormView view = main.top();
        BaseShowParameter form = new BaseShowParameter();
        form.setFormId(words.length > 1 ? words[1] : null);
        switch (words[0]) {
            case "open":
                form.setStatus(OperationStatus.valueOf(words.length > 2 ? words[2] : "ADDNEW"));
                form.setPkId(words.length > 3 ? Long.valueOf(words[3]) : null);
                main.showForm(form);
                break;
            case "list":
                form.setStatus(OperationStatus.VIEW);
                main.show(form, true);
                break;
            case "custom":
                view.customEvent(words[2]);
                break;
            case "set":
                view.getModel().setValue(words[1], words[2], words.length > 3 ? Integer.parseInt(words[3]) : 0);
                break;
            case "click":
                view.click(words[1], Long.parseLong(words[2]));
                break;
            case "do":
                view.invokeOperation(words[1]);
                break;
            case "close":
                if (view != main) {
                    view.close();
                }
                break;
            case "user":
                RequestContext.get().setCurrUserId(Long.parseLong(words[1]));
                break;
            case "show":
                for (DynamicObject row : BusinessDataServiceHelper.load(words[1], null)) {
                    FormView.out.println(words[1] + " " + row);
                }
                break;
            default:
                FormView.out.println("unknown command " + words[0]);
        }
    }
}
