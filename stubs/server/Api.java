// Stands in for the app's REST server: the endpoints of AuthApiService and MainApiService, answered from the Store.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import stubs.server.StubServer.Call;
import stubs.server.StubServer.Part;

final class Api {
    /** Paths the app calls without the AUTH-TOKEN header (change-password checks its own header). */
    private static final Set<String> OPEN = Set.of("user/login", "user/forgot-password", "user/verify-otp", "user/change-password");
    private static final Set<String> ADMIN_ONLY = Set.of("user/create", "user/remove", "business/update",
            "product-category/create", "product-category/update", "product-category/remove", "product/create",
            "product/update", "product/remove", "product/add-image", "product/remove-image", "terms/create",
            "terms/update", "terms/remove");
    // Field lists for copy(): a name ending in '#' is stored as an int, in '.' as a decimal number.
    private static final String USER_FIELDS = "email firstName lastName phoneNumber address country state city pincode";
    private static final String CUSTOMER_FIELDS = "email firstName lastName phoneNumber companyName gstNumber panNumber address country state city pincode";
    private static final String PRODUCT_FIELDS = "name code HSNCode description gstTax. price. categoryId#";
    private static final String BANK_FIELDS = "bankAccountName bankAccountNo bankName bankBranch bankIfscCode";
    private static final String QUOTATION_FIELDS = "businessId# customerId# termsIds totalTax. totalAmount. discountPercentage. totalDiscount. quotationDate siteName scopeForSneh scopeForOther";

    private final Store store;
    private final String root;
    private final SecureRandom random = new SecureRandom();

    Api(Store store, String root) {
        this.store = store;
        this.root = root;
        for (JsonObject quotation : store.quotations.all()) {
            quotation.addProperty("pdfFile", pdfUrl(quotation));
        }
        for (JsonObject log : store.quotationLogs.all()) {
            log.addProperty("pdfFile", pdfUrl(store.quotations.get(log.get("quotationId").getAsInt())));
        }
    }

    /** Server time in seconds, the unit of the envelope's timestamp and of the lastTimestamp the app sends back. */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject fail(String message) {
        return envelope(false, message, null);
    }

    private static JsonObject ok(String message, JsonObject data) {
        return envelope(true, message, data);
    }

    private static JsonObject envelope(boolean success, String message, JsonObject data) {
        JsonObject envelope = obj("success", success, "message", message, "timestamp", now());
        if (data != null) {
            envelope.add("data", data);
        }
        return envelope;
    }

    /** Builds an object from name/value pairs; null values are left out. */
    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String name = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                object.add(name, (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(name, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(name, (Boolean) value);
            } else if (value != null) {
                object.addProperty(name, value.toString());
            }
        }
        return object;
    }

    /** Copies the named request fields that are present into the row. */
    private static void copy(Call call, JsonObject row, String names) {
        for (String name : names.split(" ")) {
            String key = name.replaceAll("[#.]$", "");
            String value = call.field(key);
            if (value == null) {
                continue;
            }
            if (name.endsWith("#")) {
                row.addProperty(key, call.intField(key));
            } else if (name.endsWith(".")) {
                row.addProperty(key, number(value));
            } else {
                row.addProperty(key, value);
            }
        }
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    static String text(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
    }

    static String fullName(JsonObject row) {
        return (text(row, "firstName") + " " + text(row, "lastName")).trim();
    }

    private static boolean isAdmin(JsonObject user) {
        return user.get("isAdmin").getAsInt() == 1;
    }

    private static boolean visible(JsonObject row, JsonObject user) {
        return isAdmin(user) || row.get("assignedTo").getAsInt() == id(user);
    }

    private String newToken() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    private long since(Call call) {
        return (long) number(call.fields.getOrDefault("lastTimestamp", "0"));
    }

    private String saveUpload(Part part) {
        String filename = part.filename;
        String name = "upload-" + (store.uploads.size() + 1) + (filename.contains(".") ? filename.substring(filename.lastIndexOf('.')).replaceAll("[^.\\w]", "") : "");
        store.uploads.put(name, new Store.Upload(part.contentType, part.bytes));
        return root + "/uploads/" + name;
    }

    private String pdfUrl(JsonObject quotation) {
        return root + "/pdf/" + text(quotation, "quotationNumber") + ".pdf";
    }

    /** The PDF for a file name under /pdf/, made from the quotation's current data. */
    byte[] pdf(String fileName) {
        JsonObject quotation = store.quotations.find("quotationNumber", fileName.replaceAll("\\.pdf$", ""));
        return quotation == null ? null : QuotationPdf.make(store, quotation);
    }

    /** Answers one call; null when no endpoint has this method and path. */
    JsonObject handle(Call call) {
        if (!OPEN.contains(call.path)) {
            Integer userId = call.token == null ? null : store.tokens.get(call.token);
            call.user = userId == null ? null : store.users.get(userId);
            if (call.user == null) {
                return fail("Invalid token");
            }
            if (ADMIN_ONLY.contains(call.path) && !isAdmin(call.user)) {
                return fail("Permission denied");
            }
        }
        switch (call.method + " " + call.path) {
            case "POST user/login": return login(call);
            case "POST user/forgot-password": return forgotPassword(call);
            case "POST user/verify-otp": return verifyOtp(call);
            case "POST user/change-password": return changePassword(call);
            case "GET api/sync-data": return syncData(call);
            case "GET user/sync": return userSync(call);
            case "GET user/my-profile": return ok("", obj("user", call.user));
            case "POST user/register-device": return registerDevice(call);
            case "POST user/logout": return logout(call);
            case "GET user/notification-list": return notificationList(call);
            case "GET customer/sync": return ok("", obj(
                    "add", obj("customerList", Store.rows(store.customers.changedSince(since(call)))),
                    "remove", obj("customerIds", Store.ids(store.customers.removedSince(since(call))))));
            case "POST customer/create": return saveCustomer(call, null);
            case "POST customer/update": return saveCustomer(call, store.customers.get(call.intField("id")));
            case "POST customer/remove": return remove(call, store.customers, "customer_id", "Customer");
            case "POST product-category/create":
            case "POST product-category/update": return saveCategory(call);
            case "POST product-category/remove": return remove(call, store.categories, "categoryId", "Category");
            case "POST product/create":
            case "POST product/update": return saveProduct(call);
            case "POST product/remove": return removeProduct(call);
            case "GET product/images": return ok("", obj("productImages", Store.rows(store.productImages.where("productId", call.intField("productId")))));
            case "POST product/add-image": return addProductImage(call);
            case "POST product/remove-image": return removeProductImage(call);
            case "POST user/create": return createSalesPerson(call);
            case "POST user/update": return updateUser(call);
            case "POST user/remove": return removeUser(call);
            case "POST terms/create":
            case "POST terms/update": return saveTerms(call);
            case "POST terms/remove": return remove(call, store.terms, "term_id", "Terms");
            case "POST business/update": return updateBusiness(call);
            case "GET inquiry/sync": return inquirySync(call);
            case "GET inquiry/detail": return inquiryDetail(call);
            case "POST inquiry/update-status": return updateInquiryStatus(call);
            case "GET quotation/sync": return quotationSync(call);
            case "GET quotation/detail": return quotationDetail(call);
            case "POST quotation/create":
            case "POST quotation/update": return saveQuotation(call);
            case "POST quotation/update-status": return updateQuotationStatus(call);
            case "GET quotation/send-pdf-mail": return sendPdfMail(call);
            default: return null;
        }
    }

    // ---- users, sessions, passwords

    private JsonObject login(Call call) {
        JsonObject user = store.userByEmail(Objects.toString(call.field("email"), ""));
        if (user == null || !Objects.equals(store.passwords.get(id(user)), call.field("password"))) {
            return fail("Invalid email or password");
        }
        String token = newToken();
        store.tokens.put(token, id(user));
        return ok("Login successful", obj("token", token, "user", user));
    }

    private JsonObject forgotPassword(Call call) {
        JsonObject user = store.userByEmail(Objects.toString(call.field("email"), ""));
        if (user == null) {
            return fail("No account found with this email");
        }
        String email = text(user, "email");
        String otp = String.format("%06d", random.nextInt(1_000_000));
        store.otps.put(email.toLowerCase(), otp);
        store.outbox.add(new Store.Mail(email, "Password reset OTP", "Your OTP to reset your password is " + otp + ".", null, null));
        return ok("OTP sent to your email", obj("user", obj("id", id(user), "email", email)));
    }

    private JsonObject verifyOtp(Call call) {
        JsonObject user = store.userByEmail(Objects.toString(call.field("email"), ""));
        String email = text(user, "email").toLowerCase();
        String otp = store.otps.get(email);
        if (user == null || otp == null || !otp.equals(Objects.toString(call.field("otpCode"), "").trim())) {
            return fail("Invalid OTP");
        }
        store.otps.remove(email);
        String token = newToken();
        store.resetTokens.put(token, id(user));
        return ok("OTP verified", obj("token", token));
    }

    /** Forgot flow: AUTH-TOKEN is the temporary token from verify-otp. Settings flow: the session token, replaced by a new one. */
    private JsonObject changePassword(Call call) {
        String password = Objects.toString(call.field("password"), "");
        if (password.isEmpty()) {
            return fail("Password is required");
        }
        Integer userId = store.resetTokens.remove(call.token);
        if (userId != null) {
            store.passwords.put(userId, password);
            return ok("Password updated successfully", obj("user", store.users.get(userId)));
        }
        userId = call.token == null ? null : store.tokens.remove(call.token);
        if (userId == null || store.users.get(userId) == null) {
            return fail("Invalid token");
        }
        store.passwords.put(userId, password);
        String token = newToken();
        store.tokens.put(token, userId);
        return ok("Password changed successfully", obj("token", token, "user", store.users.get(userId)));
    }

    private JsonObject userSync(Call call) {
        boolean admin = isAdmin(call.user);
        // A sales person's app clears its user table first, so it always gets itself back in full.
        return ok("", obj("isAdmin", admin ? 1 : 0,
                "add", obj("userList", Store.rows(admin ? store.users.changedSince(since(call)) : List.of(call.user))),
                "remove", obj("userIds", Store.ids(admin ? store.users.removedSince(since(call)) : List.of()))));
    }

    private JsonObject createSalesPerson(Call call) {
        String email = Objects.toString(call.field("email"), "").trim();
        if (email.isEmpty() || store.userByEmail(email) != null) {
            return fail(email.isEmpty() ? "Email is required" : "A user with this email already exists");
        }
        JsonObject user = obj("profilePic", "", "designation", "Sales Person", "parentId", id(call.user),
                "status", "active", "isAdmin", 0);
        copy(call, user, USER_FIELDS);
        store.users.insert(user, now());
        String password = Long.toString(100_000_000L + (random.nextLong() & Long.MAX_VALUE) % 900_000_000L);
        store.passwords.put(id(user), password);
        store.outbox.add(new Store.Mail(email, "Your account", "Log in with " + email + " and the password " + password + ".", null, null));
        return ok("Sales person added successfully", obj("user", user));
    }

    /** Sales person edit, profile edit and profile picture: all post to user/update; without an id it is the caller. */
    private JsonObject updateUser(Call call) {
        JsonObject user = call.fields.containsKey("id") ? store.users.get(call.intField("id")) : call.user;
        if (user == null) {
            return fail("User not found");
        }
        if (user != call.user && !isAdmin(call.user)) {
            return fail("Permission denied");
        }
        JsonObject other = call.field("email") == null ? null : store.userByEmail(call.field("email"));
        if (other != null && other != user) {
            return fail("A user with this email already exists");
        }
        copy(call, user, USER_FIELDS);
        Part picture = call.files.get("profileImage");
        if (picture != null) {
            user.addProperty("profilePic", saveUpload(picture));
        }
        store.users.touch(user, now());
        return ok("Profile updated successfully", obj("user", user));
    }

    private JsonObject removeUser(Call call) {
        int userId = call.intField("id");
        if (userId == id(call.user)) {
            return fail("You cannot remove yourself");
        }
        if (store.users.remove(userId, now()) == null) {
            return fail("User not found");
        }
        store.passwords.remove(userId);
        store.tokens.values().removeIf(value -> value == userId);
        return ok("Sales person removed successfully", obj("user_id", userId));
    }

    private JsonObject registerDevice(Call call) {
        JsonObject device = store.devices.find("uuid", Objects.toString(call.field("uuid"), ""));
        if (device == null) {
            device = store.devices.insert(new JsonObject(), now());
        }
        copy(call, device, "uuid token platformType appName appVersion name model osVersion environment");
        device.addProperty("userId", id(call.user));
        device.addProperty("userType", "user");
        device.addProperty("status", "active");
        store.devices.touch(device, now());
        return ok("Device registered successfully", obj("userDevice", device));
    }

    private JsonObject logout(Call call) {
        JsonObject device = store.devices.find("uuid", Objects.toString(call.field("uuid"), ""));
        if (device != null) {
            store.devices.remove(id(device), now());
        }
        store.tokens.remove(call.token);
        return ok("Logged out successfully", null);
    }

    private JsonObject notificationList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject notification : store.notifications.changedSince(since(call))) {
            if (notification.get("toUserId").getAsInt() == id(call.user)) {
                list.add(notification);
            }
        }
        return ok("", obj("notificationList", list));
    }

    // ---- catalogue, terms, business

    private JsonObject syncData(Call call) {
        long since = since(call);
        JsonObject add = obj("categoryList", Store.rows(store.categories.changedSince(since)),
                "productList", Store.rows(store.products.changedSince(since)),
                "termsList", Store.rows(store.terms.changedSince(since)),
                "scopeMatrixList", Store.rows(store.scopeMatrix.changedSince(since)));
        List<JsonObject> business = store.business.changedSince(since);
        if (!business.isEmpty()) {
            add.add("business", business.get(0));
        }
        return ok("", obj("add", add, "remove", obj(
                "categoryIds", Store.ids(store.categories.removedSince(since)),
                "productIds", Store.ids(store.products.removedSince(since)),
                "termsIds", Store.ids(store.terms.removedSince(since)),
                "scopeMatrixIds", Store.ids(store.scopeMatrix.removedSince(since)))));
    }

    private JsonObject remove(Call call, Store.Table table, String idKey, String what) {
        int rowId = call.intField("id");
        if (table.remove(rowId, now()) == null) {
            return fail(what + " not found");
        }
        return ok(what + " removed successfully", obj(idKey, rowId));
    }

    private JsonObject saveCategory(Call call) {
        boolean create = call.path.endsWith("create");
        JsonObject category = create ? obj("code", "") : store.categories.get(call.intField("id"));
        if (category == null) {
            return fail("Category not found");
        }
        if (create && Objects.toString(call.field("name"), "").isBlank()) {
            return fail("Category name is required");
        }
        copy(call, category, "name");
        if (call.file() != null) {
            category.addProperty("image", saveUpload(call.file()));
        }
        if (create) {
            store.categories.insert(category, now());
        } else {
            store.categories.touch(category, now());
        }
        return ok(create ? "Category added successfully" : "Category updated successfully", obj("category", category));
    }

    private JsonObject saveProduct(Call call) {
        boolean create = call.path.endsWith("create");
        JsonObject product = create ? obj("discount", 0) : store.products.get(call.intField("id"));
        if (product == null) {
            return fail("Product not found");
        }
        if (call.field("categoryId") != null && store.categories.get(call.intField("categoryId")) == null) {
            return fail("Category not found");
        }
        copy(call, product, PRODUCT_FIELDS);
        if (call.file() != null) {
            product.addProperty("image", saveUpload(call.file()));
        }
        if (create) {
            store.products.insert(product, now());
        } else {
            store.products.touch(product, now());
        }
        return ok(create ? "Product added successfully" : "Product updated successfully", obj("product", product));
    }

    private JsonObject removeProduct(Call call) {
        for (JsonObject image : store.productImages.where("productId", call.intField("id"))) {
            store.productImages.remove(id(image), now());
        }
        return remove(call, store.products, "productId", "Product");
    }

    private JsonObject addProductImage(Call call) {
        int productId = call.intField("productId");
        if (store.products.get(productId) == null) {
            return fail("Product not found");
        }
        if (call.file() == null) {
            return fail("Image is required");
        }
        JsonObject image = store.productImages.insert(obj("productId", productId, "image", saveUpload(call.file())), now());
        return ok("Image added successfully", obj("productImage", image));
    }

    private JsonObject removeProductImage(Call call) {
        int imageId = call.intField("imageId");
        if (store.productImages.remove(imageId, now()) == null) {
            return fail("Image not found");
        }
        return ok("Image removed successfully", obj("productImageId", imageId));
    }

    private JsonObject saveTerms(Call call) {
        boolean create = call.path.endsWith("create");
        JsonObject terms = create ? new JsonObject() : store.terms.get(call.intField("id"));
        if (terms == null) {
            return fail("Terms not found");
        }
        if (Objects.toString(call.field("text"), "").isBlank()) {
            return fail("Text is required");
        }
        copy(call, terms, "text");
        if (create) {
            store.terms.insert(terms, now());
        } else {
            store.terms.touch(terms, now());
        }
        return ok(create ? "Terms added successfully" : "Terms updated successfully", obj("terms", terms));
    }

    private JsonObject updateBusiness(Call call) {
        JsonObject business = store.business.all().get(0);
        copy(call, business, BANK_FIELDS);
        store.business.touch(business, now());
        return ok("Bank details updated successfully", obj("business", business));
    }

    private JsonObject saveCustomer(Call call, JsonObject customer) {
        boolean create = call.path.endsWith("create");
        if (!create && customer == null) {
            return fail("Customer not found");
        }
        if (create) {
            customer = obj("profilePic", "", "status", "active", "addedBy", id(call.user));
        }
        copy(call, customer, CUSTOMER_FIELDS);
        if (create) {
            store.customers.insert(customer, now());
        } else {
            store.customers.touch(customer, now());
        }
        return ok(create ? "Customer added successfully" : "Customer updated successfully", obj("customer", customer));
    }

    // ---- inquiries

    private JsonObject inquirySync(Call call) {
        JsonArray list = new JsonArray();
        store.inquiries.changedSince(since(call)).stream().filter(row -> visible(row, call.user)).forEach(list::add);
        return ok("", obj("add", obj("inquiryList", list),
                "remove", obj("inquiryIds", Store.ids(store.inquiries.removedSince(since(call))))));
    }

    /** The inquiry with its product's columns flattened in, the names, its logs, and the customer and product. */
    private JsonObject inquiryDetail(Call call) {
        JsonObject inquiry = store.inquiries.get(call.intField("id"));
        if (inquiry == null || !visible(inquiry, call.user)) {
            return fail("Inquiry not found");
        }
        JsonObject detail = inquiry.deepCopy();
        JsonObject product = store.products.get(inquiry.get("productId").getAsInt());
        if (product != null) {
            for (String key : "code HSNCode categoryId name description image gstTax price".split(" ")) {
                if (product.has(key)) {
                    detail.add(key, product.get(key));
                }
            }
            detail.add("product", product);
        }
        JsonObject customer = store.customers.get(inquiry.get("customerId").getAsInt());
        if (customer != null) {
            detail.addProperty("customer_name", fullName(customer));
            detail.add("customer", withNumbers(customer, "phoneNumber", "pincode"));
        }
        JsonObject salesUser = store.users.get(inquiry.get("assignedTo").getAsInt());
        if (salesUser != null) {
            detail.addProperty("salesUser_name", fullName(salesUser));
        }
        detail.add("inquiryLogs", Store.rows(store.inquiryLogs.where("inquiryId", id(inquiry))));
        return ok("", obj("inquiry", detail));
    }

    /** A copy where the named keys are numbers (the app reads them as Long), left out when not all digits. */
    private static JsonObject withNumbers(JsonObject row, String... keys) {
        JsonObject copy = row.deepCopy();
        for (String key : keys) {
            String value = text(row, key).trim();
            copy.remove(key);
            if (value.matches("\\d{1,18}")) {
                copy.addProperty(key, Long.parseLong(value));
            }
        }
        return copy;
    }

    /** Assign (assignedTo sent) or status update (statusText and followupDate sent). */
    private JsonObject updateInquiryStatus(Call call) {
        JsonObject inquiry = store.inquiries.get(call.intField("id"));
        if (inquiry == null || !visible(inquiry, call.user)) {
            return fail("Inquiry not found");
        }
        String status = Objects.toString(call.field("status"), "").trim();
        if (status.isEmpty()) {
            return fail("Status is required");
        }
        if (call.fields.containsKey("assignedTo")) {
            JsonObject assignee = store.users.get(call.intField("assignedTo"));
            if (assignee == null) {
                return fail("User not found");
            }
            inquiry.addProperty("assignedTo", id(assignee));
            store.notifications.insert(obj("fromUserId", id(call.user), "fromUserType", "user",
                    "toUserId", id(assignee), "toUserType", "user", "type", "inquiry-assigned",
                    "message", "Inquiry " + text(inquiry, "inquiryNumber") + " has been assigned to you",
                    "jsonData", "{\"inquiryId\":" + id(inquiry) + "}"), now());
        }
        inquiry.addProperty("status", status);
        inquiry.addProperty("statusUpdatedBy", id(call.user));
        copy(call, inquiry, "statusText followupDate");
        if (text(inquiry, "followupDate").isBlank()) {
            inquiry.remove("followupDate");
        }
        store.inquiries.touch(inquiry, now());
        store.inquiryLogs.insert(obj("inquiryId", id(inquiry), "status", status, "statusText", call.field("statusText"),
                "statusUpdatedBy", id(call.user), "followupDate", inquiry.get("followupDate")), now());
        return ok("Inquiry status updated successfully", obj("inquiry", inquiry));
    }

    // ---- quotations

    private JsonObject quotationSync(Call call) {
        JsonArray list = new JsonArray();
        store.quotations.changedSince(since(call)).stream().filter(row -> visible(row, call.user)).forEach(list::add);
        return ok("", obj("add", obj("quotationList", list),
                "remove", obj("quotationIds", Store.ids(store.quotations.removedSince(since(call))))));
    }

    private JsonObject visibleQuotation(Call call) {
        JsonObject quotation = store.quotations.get(call.intField("id"));
        return quotation == null || !visible(quotation, call.user) ? null : quotation;
    }

    private JsonObject quotationDetail(Call call) {
        JsonObject quotation = visibleQuotation(call);
        return quotation == null ? fail("Quotation not found") : ok("", obj("quotation", detail(quotation)));
    }

    /** The quotation with its names, items, logs, customer and assigned user. */
    private JsonObject detail(JsonObject quotation) {
        JsonObject detail = quotation.deepCopy();
        JsonObject customer = store.customers.get(quotation.get("customerId").getAsInt());
        JsonObject salesUser = store.users.get(quotation.get("assignedTo").getAsInt());
        detail.addProperty("customer_name", fullName(customer));
        detail.addProperty("salesUser_name", fullName(salesUser));
        detail.add("quotationItems", Store.rows(store.quotationItems.where("quotationId", id(quotation))));
        detail.add("quotationLogs", Store.rows(store.quotationLogs.where("quotationId", id(quotation))));
        if (customer != null) {
            detail.add("customer", customer);
        }
        if (salesUser != null) {
            JsonObject assignedToUser = withNumbers(salesUser, "phoneNumber");
            assignedToUser.keySet().retainAll(Set.of("id", "email", "firstName", "lastName", "phoneNumber"));
            detail.add("assignedToUser", assignedToUser);
        }
        return detail;
    }

    /** quotation/create and quotation/update: the items come as a JSON array in the quotationItems field. */
    private JsonObject saveQuotation(Call call) {
        boolean create = call.path.endsWith("create");
        JsonObject quotation = create ? new JsonObject() : visibleQuotation(call);
        if (quotation == null) {
            return fail("Quotation not found");
        }
        if (store.customers.get(call.intField("customerId")) == null) {
            return fail("Customer not found");
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(Objects.toString(call.field("quotationItems"), "")).getAsJsonArray();
            items.forEach(item -> item.getAsJsonObject().get("productId").getAsInt());
        } catch (RuntimeException e) {
            return fail("Invalid quotation items");
        }
        if (items.isEmpty()) {
            return fail("Please add product");
        }
        copy(call, quotation, QUOTATION_FIELDS);
        quotation.addProperty("status", create ? "new" : "revised");
        quotation.addProperty("statusText", "");
        quotation.addProperty("statusUpdatedBy", id(call.user));
        if (create) {
            quotation.addProperty("assignedTo", id(call.user));
            store.quotations.insert(quotation, now());
            quotation.addProperty("quotationNumber", String.format("QT-%04d", id(quotation)));
            quotation.addProperty("pdfFile", pdfUrl(quotation));
        } else {
            store.quotations.touch(quotation, now());
            for (JsonObject item : store.quotationItems.where("quotationId", id(quotation))) {
                store.quotationItems.remove(id(item), now());
            }
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.remove("id");
            item.remove("createdAt");
            item.addProperty("quotationId", id(quotation));
            JsonObject product = store.products.get(item.get("productId").getAsInt());
            item.addProperty("productOption", text(product, "name"));
            store.quotationItems.insert(item, now());
        }
        log(quotation, call, create ? "Quotation created" : "Quotation updated");
        return ok(create ? "Quotation created successfully" : "Quotation updated successfully", obj("quotation", detail(quotation)));
    }

    private void log(JsonObject quotation, Call call, String statusText) {
        store.quotationLogs.insert(obj("quotationId", id(quotation), "status", text(quotation, "status"),
                "statusText", statusText, "statusUpdatedBy", id(call.user),
                "followupDate", quotation.get("followupDate"), "pdfFile", text(quotation, "pdfFile")), now());
    }

    private JsonObject updateQuotationStatus(Call call) {
        JsonObject quotation = visibleQuotation(call);
        if (quotation == null) {
            return fail("Quotation not found");
        }
        String status = Objects.toString(call.field("status"), "").trim();
        if (status.isEmpty()) {
            return fail("Status is required");
        }
        quotation.addProperty("status", status);
        quotation.addProperty("statusUpdatedBy", id(call.user));
        copy(call, quotation, "statusText followupDate");
        if (text(quotation, "followupDate").isBlank()) {
            quotation.remove("followupDate");
        }
        store.quotations.touch(quotation, now());
        log(quotation, call, text(quotation, "statusText"));
        return ok("Quotation status updated successfully", obj("quotation", quotation));
    }

    private JsonObject sendPdfMail(Call call) {
        JsonObject quotation = visibleQuotation(call);
        if (quotation == null) {
            return fail("Quotation not found");
        }
        String email = text(store.customers.get(quotation.get("customerId").getAsInt()), "email").trim();
        if (email.isEmpty()) {
            return fail("The customer has no email address");
        }
        String number = text(quotation, "quotationNumber");
        store.outbox.add(new Store.Mail(email, "Quotation " + number, "Please find attached our quotation " + number + ".",
                text(quotation, "pdfFile"), QuotationPdf.make(store, quotation)));
        return ok("Quotation sent to " + email, obj("quotation", quotation));
    }
}
