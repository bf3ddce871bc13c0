// Stands in for the app's REST server: writes a quotation's PDF from the quotation's own data (plain PDF 1.4, Courier).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class QuotationPdf {
    private static final int COLUMNS = 84;
    private static final int LINES_PER_PAGE = 62;

    private QuotationPdf() {
    }

    static byte[] make(Store store, JsonObject quotation) {
        List<String> lines = new ArrayList<>();
        JsonObject customer = store.customers.get(quotation.get("customerId").getAsInt());
        JsonObject salesUser = store.users.get(quotation.get("assignedTo").getAsInt());
        JsonObject business = store.business.all().isEmpty() ? null : store.business.all().get(0);
        lines.add("QUOTATION");
        lines.add("-".repeat(COLUMNS));
        lines.add("Quotation No : " + Api.text(quotation, "quotationNumber"));
        lines.add("Date         : " + Api.text(quotation, "quotationDate"));
        lines.add("Status       : " + Api.text(quotation, "status"));
        lines.add("Prepared by  : " + Api.fullName(salesUser) + " " + Api.text(salesUser, "email"));
        lines.add("Site         : " + Api.text(quotation, "siteName"));
        lines.add("");
        lines.add("CUSTOMER");
        lines.add("Name         : " + Api.fullName(customer));
        lines.add("Company      : " + Api.text(customer, "companyName"));
        add(lines, "Address      : " + String.join(", ", Api.text(customer, "address"), Api.text(customer, "city"),
                Api.text(customer, "state"), Api.text(customer, "country")) + " " + Api.text(customer, "pincode"));
        lines.add("Email        : " + Api.text(customer, "email"));
        lines.add("Phone        : " + Api.text(customer, "phoneNumber"));
        lines.add("GST No       : " + Api.text(customer, "gstNumber"));
        lines.add("");
        lines.add("ITEMS");
        lines.add(String.format("%-3s %-28s %6s %11s %6s %6s %14s", "#", "Product", "Qty", "Price", "Disc%", "Tax%", "Amount"));
        int number = 1;
        for (JsonObject item : store.quotationItems.where("quotationId", Api.id(quotation))) {
            String name = Api.text(item, "productOption");
            lines.add(String.format("%-3d %-28.28s %6s %11.2f %6.2f %6.2f %14.2f", number++, name, Api.text(item, "quantity"),
                    amount(item, "price"), amount(item, "discountPercentage"), amount(item, "tax"), amount(item, "amount")));
            add(lines, "    " + Api.text(item, "productDescription"));
        }
        lines.add("-".repeat(COLUMNS));
        lines.add(String.format("Total tax    : %.2f", amount(quotation, "totalTax")));
        lines.add(String.format("Discount     : %.2f %% (%.2f)", amount(quotation, "discountPercentage"), amount(quotation, "totalDiscount")));
        lines.add(String.format("Total amount : %.2f", amount(quotation, "totalAmount")));
        scope(lines, "SCOPE (SNEH)", Api.text(quotation, "scopeForSneh"));
        scope(lines, "SCOPE (OTHER)", Api.text(quotation, "scopeForOther"));
        lines.add("");
        lines.add("TERMS AND CONDITIONS");
        int termNumber = 1;
        for (String termsId : Api.text(quotation, "termsIds").split(",")) {
            JsonObject terms = termsId.isBlank() ? null : store.terms.get(Integer.parseInt(termsId.trim()));
            if (terms != null) {
                add(lines, (termNumber++) + ". " + Api.text(terms, "text"));
            }
        }
        lines.add("");
        lines.add("BANK DETAILS");
        lines.add("Account name : " + Api.text(business, "bankAccountName"));
        lines.add("Account no   : " + Api.text(business, "bankAccountNo"));
        lines.add("Bank         : " + Api.text(business, "bankName") + ", " + Api.text(business, "bankBranch"));
        lines.add("IFSC         : " + Api.text(business, "bankIfscCode"));
        return write(lines);
    }

    private static double amount(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsDouble() : 0;
    }

    /** Adds the text, wrapped at the page width. */
    private static void add(List<String> lines, String text) {
        while (text.length() > COLUMNS) {
            int cut = text.lastIndexOf(' ', COLUMNS);
            cut = cut <= 0 ? COLUMNS : cut;
            lines.add(text.substring(0, cut));
            text = "    " + text.substring(cut).trim();
        }
        lines.add(text);
    }

    /** The scope lists are stored as the JSON arrays of scope-matrix entries the app sends. */
    private static void scope(List<String> lines, String title, String json) {
        if (json.isBlank() || json.equals("[]")) {
            return;
        }
        lines.add("");
        lines.add(title);
        try {
            for (JsonElement entry : JsonParser.parseString(json).getAsJsonArray()) {
                add(lines, "- " + (entry.isJsonObject() ? Api.text(entry.getAsJsonObject(), "text") : entry.getAsString()));
            }
        } catch (RuntimeException e) {
            add(lines, "- " + json);
        }
    }

    /** A PDF 1.4 file with the lines in Courier 10pt, LINES_PER_PAGE lines to an A4 page. */
    static byte[] write(List<String> lines) {
        List<List<String>> pages = new ArrayList<>();
        for (int from = 0; from < lines.size(); from += LINES_PER_PAGE) {
            pages.add(lines.subList(from, Math.min(lines.size(), from + LINES_PER_PAGE)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        put(out, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int page = 0; page < pages.size(); page++) {
            kids.append(4 + 2 * page).append(" 0 R ");
        }
        object(out, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(out, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        object(out, offsets, "<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>");
        for (int page = 0; page < pages.size(); page++) {
            StringBuilder content = new StringBuilder("BT /F1 10 Tf 12 TL 40 800 Td\n");
            for (String line : pages.get(page)) {
                content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
                        .replace("\u20B9", "Rs.")).append(") Tj T*\n");
            }
            content.append("ET");
            object(out, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * page) + " 0 R >>");
            object(out, offsets, "<< /Length " + content.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n"
                    + content + "\nendstream");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        offsets.forEach(offset -> table.append(String.format("%010d 00000 n \n", offset)));
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        put(out, table.toString());
        return out.toByteArray();
    }

    private static void object(ByteArrayOutputStream out, List<Integer> offsets, String body) {
        offsets.add(out.size());
        put(out, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    /** Latin-1 bytes; a character outside it is written as '?'. */
    private static void put(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
