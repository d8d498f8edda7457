/*
 * Builds one lookup table that maps four-character digit strings to TransactionCategoryCode
 * constants, and hands it out through a single shared holder object. The private constructor
 * creates an empty HashMap and then calls eleven private fill methods in a fixed order, each of
 * which puts its own list of keys against one enum constant. Because the methods write into the
 * same map, a key put by a later method replaces the value put by an earlier one, so the call
 * order matters whenever two lists share a key. Callers reach the table through getInstance
 * followed by getTransactionCategoryCodes and look codes up by exact string match.
 */
package ru.fenvavo.aisino_a90lib.data;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.enums.TransactionCategoryCode;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;

/**
 * Holds the only map of string codes to TransactionCategoryCode that this class builds. The
 * constructor is private, so outside code cannot build a second table directly and must go through
 * getInstance. Within this class, entries are written only by the fill methods, and those run only
 * from the constructor. Code that holds the returned map can still add, remove or replace entries,
 * and every other holder of the same map will see those changes.
 */
public class TransactionCategoryCodesHolder {

    /**
     * Cached holder that getInstance reads and writes through the two lambdas it passes on.
     * Because the field is volatile, a thread that reads a non-null value also sees every write
     * the constructor made before the assignment. That includes all the entries put into the map,
     * so a reader never sees the reference before the table is filled. The field starts as null,
     * and nothing in this class sets it back to null once a holder has been stored.
     */
    private static volatile TransactionCategoryCodesHolder instance;

    /**
     * Key-to-category table shared by every caller of getTransactionCategoryCodes. Keys are
     * compared with String.equals, so a lookup must use the same four-character text that was put.
     * For example, "0742" finds the R constant, but "742", produced by formatting the int 742
     * without padding, finds nothing and get returns null. A code with no put at all, such as
     * "3355", also returns null. Callers therefore have to treat null as "not listed" rather than
     * as a category.
     */
    private HashMap<String, TransactionCategoryCode> transactionCategoryCodes;

    /**
     * Fills the table once per constructed holder, running a little under eight hundred put calls
     * in total. Each fill method only adds entries and never reads or removes any, so each entry's
     * final value depends only on which method put its key last. Reordering the calls changes no
     * entry whose key appears in a single list. It would change any key that appears in two lists,
     * such as "4814", which currently ends up mapped to the T constant.
     */
    private TransactionCategoryCodesHolder() {
        // The map has to exist before the first fill call, because each fill method dereferences
        // this field directly. Moving this assignment below fillCodesForGroupA would throw a
        // NullPointerException on its first put and leave the holder unbuilt. Assigning a fresh
        // map here also means a second constructed holder would start with its own empty table and
        // would not share entries with the first.
        transactionCategoryCodes = new HashMap<>();

        // The A list runs first, so any later list that puts one of its keys would override it.
        // Checked against the lists below, none of the A keys ("3351" to "3441", plus "7512",
        // "7513" and "7519") is put again by a later method. Each of them therefore keeps the A
        // constant once construction ends.
        fillCodesForGroupA();
        fillCodesForGroupC();
        fillCodesForGroupF();
        fillCodesForGroupH();
        fillCodesForGroupO();
        fillCodesForGroupP();
        // The R list runs before the T list, and both put the key "4814". The R put stores the R
        // constant first. The T put later replaces it, so a lookup of "4814" returns the T
        // constant. Swapping these two calls would make "4814" resolve to R instead, and it would
        // change nothing else, because no other key is shared between the two lists.
        fillCodesForGroupR();
        fillCodesForGroupT();
        fillCodesForGroupU();
        fillCodesForGroupX();
        // Z is the last list, and its single key "6011" is not put by any earlier method. When
        // this call returns, the constructor finishes and the map holds its final contents. After
        // that, only code holding the returned reference can change it.
        fillCodesForGroupZ();
    }

    /**
     * Returns the shared holder by delegating creation and caching to
     * RefactorUtils.getAsSingleton. The private constructor is reached only through the second
     * lambda, so that lambda is the only place in this class where a holder, and with it a newly
     * filled map, is created. How often that lambda runs, and how concurrent first calls are
     * ordered, is decided inside getAsSingleton. The value it returns is passed back to the caller
     * unchanged.
     */
    public static TransactionCategoryCodesHolder getInstance() {
        // Two suppliers are handed over: the first reads the cached field, and the second builds a
        // holder and assigns it to that field in the same expression. Since an assignment
        // expression evaluates to the assigned value, the second supplier returns the new holder.
        // The constructor finishes all eleven fill calls before the assignment, so the stored
        // holder is always the fully filled one.
        return RefactorUtils.getAsSingleton(
                () -> instance,
                () -> instance = new TransactionCategoryCodesHolder()
        );
    }

    /**
     * Gives back the map object itself, the same reference the constructor filled, not a copy. Two
     * calls on the same holder therefore return the identical map, and a put or remove made
     * through one reference is visible through the other. Lookups use HashMap.get, which returns
     * null for unlisted codes and for a null key, since no null key is ever put.
     */
    public HashMap<String, TransactionCategoryCode> getTransactionCategoryCodes() {
        return transactionCategoryCodes;
    }

    /**
     * Assigns the A constant to 54 keys, made up of a partly continuous run from "3351" to "3441"
     * and three keys in the 75xx range. Keys missing from the run, such as "3355", "3356" or
     * "3440", get no entry here and are not added by any other method either.
     */
    private void fillCodesForGroupA() {
        // Keys are written as four-digit strings, not numbers, so "3351" matches only a lookup
        // string that has exactly these four characters. A string with a leading space, a trailing
        // newline or extra zeros, such as "03351", would not match.
        transactionCategoryCodes.put("3351", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3352", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3353", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3354", TransactionCategoryCode.A);
        // The run jumps from "3354" to "3357". As a worked case, get("3355") returns null, while
        // get("3354") and get("3357") both return the A constant. The same kind of gap appears all
        // through these lists, so the table cannot be replaced by a simple numeric range test.
        transactionCategoryCodes.put("3357", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3359", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3360", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3361", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3362", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3364", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3366", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3368", TransactionCategoryCode.A);
        // A range check such as 3351 to 3441 would also accept "3371", but no method puts that
        // key. Only the listed strings resolve to A, which is why each key is put individually.
        transactionCategoryCodes.put("3370", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3374", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3376", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3380", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3381", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3385", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3386", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3387", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3389", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3390", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3391", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3393", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3394", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3395", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3396", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3398", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3400", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3405", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3409", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3412", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3414", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3420", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3421", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3423", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3425", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3427", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3428", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3429", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3430", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3431", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3432", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3433", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3434", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3435", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3436", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3437", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3438", TransactionCategoryCode.A);
        transactionCategoryCodes.put("3439", TransactionCategoryCode.A);
        // "3441" is the last key of the 33xx to 34xx run in this list. The next key numerically,
        // "3442", is not put anywhere, and the H list does not begin until "3501".
        transactionCategoryCodes.put("3441", TransactionCategoryCode.A);
        // Three A keys sit outside the 33xx to 34xx run. Their neighbours belong to other
        // constants: "7511" is put by the U list and "7523" by the R list. A lookup of "7514"
        // returns null, because neither this list nor any other puts it.
        transactionCategoryCodes.put("7512", TransactionCategoryCode.A);
        transactionCategoryCodes.put("7513", TransactionCategoryCode.A);
        transactionCategoryCodes.put("7519", TransactionCategoryCode.A);
    }

    /**
     * Puts a single key. Its numeric neighbours are spread across three different constants:
     * "6010" goes to C, "6011" is put by the Z list, and "6012" by the R list. Adjacent keys
     * therefore cannot be assumed to share a category.
     */
    private void fillCodesForGroupC() {
        // The key keeps its four characters as written. A lookup of "6010" returns C, while the
        // integer 6010 converted with String.valueOf gives the same text and also matches.
        transactionCategoryCodes.put("6010", TransactionCategoryCode.C);
    }

    /**
     * Puts four keys, "5811" through "5814", as one unbroken run, all mapped to the F constant.
     * None of these four keys appears in any other list, so their values do not depend on the
     * order of the fill calls.
     */
    private void fillCodesForGroupF() {
        transactionCategoryCodes.put("5811", TransactionCategoryCode.F);
        transactionCategoryCodes.put("5812", TransactionCategoryCode.F);
        transactionCategoryCodes.put("5813", TransactionCategoryCode.F);
        transactionCategoryCodes.put("5814", TransactionCategoryCode.F);
    }

    /**
     * The largest list, with 247 puts of the H constant. Most of them form a run from "3501" to
     * "3786" that has a few gaps, and two more keys, "7011" and "4411", come after it. None of
     * these keys is put by another method, so every H entry survives the later fill calls.
     */
    private void fillCodesForGroupH() {
        // The first block, "3501" to "3520", is unbroken: twenty puts for twenty consecutive
        // numbers. The next put is "3522", so get("3521") returns null even though both of its
        // neighbours resolve to H.
        transactionCategoryCodes.put("3501", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3502", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3503", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3504", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3505", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3506", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3507", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3508", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3509", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3510", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3511", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3512", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3513", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3514", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3515", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3516", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3517", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3518", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3519", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3520", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3522", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3523", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3524", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3525", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3526", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3527", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3528", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3529", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3530", TransactionCategoryCode.H);
        // After "3530" the list resumes at "3533". "3531" and "3532" are missing, and so is
        // "3547", between "3546" and "3548". A lookup of any of them returns null.
        transactionCategoryCodes.put("3533", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3534", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3535", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3536", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3537", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3538", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3539", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3540", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3541", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3542", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3543", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3544", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3545", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3546", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3548", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3549", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3550", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3551", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3552", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3553", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3555", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3558", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3561", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3562", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3563", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3564", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3565", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3568", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3570", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3572", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3573", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3574", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3575", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3577", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3579", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3581", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3582", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3583", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3584", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3585", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3586", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3587", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3588", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3590", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3591", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3592", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3593", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3595", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3598", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3599", TransactionCategoryCode.H);
        // From "3603" the list skips to "3612", "3615" and "3620". The keys in between, such as
        // "3604" or "3613", are absent and return null.
        transactionCategoryCodes.put("3603", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3612", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3615", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3620", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3622", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3623", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3624", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3625", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3628", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3629", TransactionCategoryCode.H);
        // From "3631" onward the H keys run without a gap up to "3786": 156 puts for the 156
        // consecutive numbers from 3631 to 3786. Any four-digit string in that span resolves to H.
        // "3630", just before the run, is not put and returns null.
        transactionCategoryCodes.put("3631", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3632", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3633", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3634", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3635", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3636", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3637", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3638", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3639", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3640", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3641", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3642", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3643", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3644", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3645", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3646", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3647", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3648", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3649", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3650", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3651", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3652", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3653", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3654", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3655", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3656", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3657", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3658", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3659", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3660", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3661", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3662", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3663", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3664", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3665", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3666", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3667", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3668", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3669", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3670", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3671", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3672", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3673", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3674", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3675", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3676", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3677", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3678", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3679", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3680", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3681", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3682", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3683", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3684", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3685", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3686", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3687", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3688", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3689", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3690", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3691", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3692", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3693", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3694", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3695", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3696", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3697", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3698", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3699", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3700", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3701", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3702", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3703", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3704", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3705", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3706", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3707", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3708", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3709", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3710", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3711", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3712", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3713", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3714", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3715", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3716", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3717", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3718", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3719", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3720", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3721", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3722", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3723", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3724", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3725", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3726", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3727", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3728", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3729", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3730", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3731", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3732", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3733", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3734", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3735", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3736", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3737", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3738", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3739", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3740", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3741", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3742", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3743", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3744", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3745", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3746", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3747", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3748", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3749", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3750", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3751", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3752", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3753", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3754", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3755", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3756", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3757", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3758", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3759", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3760", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3761", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3762", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3763", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3764", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3765", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3766", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3767", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3768", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3769", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3770", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3771", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3772", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3773", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3774", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3775", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3776", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3777", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3778", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3779", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3780", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3781", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3782", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3783", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3784", TransactionCategoryCode.H);
        transactionCategoryCodes.put("3785", TransactionCategoryCode.H);
        // "3786" closes the long run. "3787" is not put by any list, so a lookup of it returns
        // null.
        transactionCategoryCodes.put("3786", TransactionCategoryCode.H);
        // These two keys are placed after the run and out of numeric order, with "7011" before
        // "4411". HashMap ignores insertion order for lookups, so this placement has no effect on
        // results. Iterating the map does not follow insertion order either. The nearby key "7012"
        // is put by the R list, so these two neighbours resolve to different constants.
        transactionCategoryCodes.put("7011", TransactionCategoryCode.H);
        transactionCategoryCodes.put("4411", TransactionCategoryCode.H);
    }

    /**
     * Puts three O keys in the order "8250", "8262", "8220". The unsorted order has no effect on
     * lookups, and none of the three keys is shared with another list.
     */
    private void fillCodesForGroupO() {
        transactionCategoryCodes.put("8250", TransactionCategoryCode.O);
        transactionCategoryCodes.put("8262", TransactionCategoryCode.O);
        transactionCategoryCodes.put("8220", TransactionCategoryCode.O);
    }

    /**
     * The P keys "6532" and "6533" sit inside a span where each neighbour has a different owner.
     * "6529", "6530" and "6534" are put by the U list, and "6531" by the T list. Across "6529" to
     * "6534", lookups therefore return U, U, T, P, P, U.
     */
    private void fillCodesForGroupP() {
        transactionCategoryCodes.put("6532", TransactionCategoryCode.P);
        transactionCategoryCodes.put("6533", TransactionCategoryCode.P);
    }

    /**
     * Puts 216 keys against the R constant, ranging from "0742" to "9752" with many gaps. One of
     * them, "4814", is put again by the T list, which runs later, so R keeps 215 of these keys
     * after construction. Every other R key is unique to this list.
     */
    private void fillCodesForGroupR() {
        // The leading zero is part of the key. Only "0742" matches; a lookup built from the number
        // 742 without zero padding, "742", returns null. The same applies to "0763" and "0780".
        transactionCategoryCodes.put("0742", TransactionCategoryCode.R);
        transactionCategoryCodes.put("0763", TransactionCategoryCode.R);
        transactionCategoryCodes.put("0780", TransactionCategoryCode.R);
        transactionCategoryCodes.put("1520", TransactionCategoryCode.R);
        transactionCategoryCodes.put("1711", TransactionCategoryCode.R);
        transactionCategoryCodes.put("1731", TransactionCategoryCode.R);
        transactionCategoryCodes.put("1740", TransactionCategoryCode.R);
        transactionCategoryCodes.put("1750", TransactionCategoryCode.R);
        transactionCategoryCodes.put("1761", TransactionCategoryCode.R);
        transactionCategoryCodes.put("1771", TransactionCategoryCode.R);
        transactionCategoryCodes.put("1799", TransactionCategoryCode.R);
        transactionCategoryCodes.put("4119", TransactionCategoryCode.R);
        transactionCategoryCodes.put("4121", TransactionCategoryCode.R);
        transactionCategoryCodes.put("4214", TransactionCategoryCode.R);
        transactionCategoryCodes.put("4215", TransactionCategoryCode.R);
        transactionCategoryCodes.put("4225", TransactionCategoryCode.R);
        transactionCategoryCodes.put("4457", TransactionCategoryCode.R);
        transactionCategoryCodes.put("4468", TransactionCategoryCode.R);
        transactionCategoryCodes.put("4582", TransactionCategoryCode.R);
        // "4812" resolves to R, but its neighbour "4813" is put by the T list, and "4814" is
        // reassigned by that list as well.
        transactionCategoryCodes.put("4812", TransactionCategoryCode.R);
        // This put is overwritten. fillCodesForGroupT runs after this method and puts "4814" with
        // the T constant, and HashMap.put replaces the value for an existing key. The R value
        // stored here is gone before the constructor returns.
        transactionCategoryCodes.put("4814", TransactionCategoryCode.R);
        transactionCategoryCodes.put("4821", TransactionCategoryCode.R);
        transactionCategoryCodes.put("4899", TransactionCategoryCode.R);
        transactionCategoryCodes.put("4900", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5200", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5211", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5231", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5251", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5261", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5271", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5300", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5309", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5310", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5311", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5331", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5399", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5411", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5422", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5441", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5451", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5462", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5499", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5511", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5521", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5531", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5532", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5533", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5541", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5542", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5551", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5561", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5571", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5592", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5598", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5599", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5611", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5621", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5631", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5641", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5651", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5655", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5661", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5681", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5691", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5697", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5698", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5699", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5712", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5713", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5714", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5718", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5719", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5722", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5732", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5733", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5734", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5735", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5912", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5921", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5931", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5932", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5933", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5935", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5937", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5940", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5941", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5942", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5943", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5944", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5945", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5946", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5947", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5948", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5949", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5950", TransactionCategoryCode.R);
        // "5963" is the only R key inside the span "5960" to "5969"; the other nine keys of that
        // span are put by the T list. Within that span, only get("5963") returns R and every other
        // key returns T.
        transactionCategoryCodes.put("5963", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5970", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5971", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5972", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5973", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5975", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5976", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5977", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5978", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5983", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5992", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5993", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5994", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5995", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5996", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5997", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5998", TransactionCategoryCode.R);
        transactionCategoryCodes.put("5999", TransactionCategoryCode.R);
        // "6012" resolves to R, next to "6010", which is put by the C list, and "6011", which is
        // put by the Z list. These three consecutive keys end up with three different constants.
        transactionCategoryCodes.put("6012", TransactionCategoryCode.R);
        transactionCategoryCodes.put("6211", TransactionCategoryCode.R);
        transactionCategoryCodes.put("6300", TransactionCategoryCode.R);
        transactionCategoryCodes.put("6381", TransactionCategoryCode.R);
        transactionCategoryCodes.put("6399", TransactionCategoryCode.R);
        // "7012" resolves to R, while "7011" is put by the H list. Changing either entry means
        // editing its own list, because the value of each key depends on which method puts it.
        transactionCategoryCodes.put("7012", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7032", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7033", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7210", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7211", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7216", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7217", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7221", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7230", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7251", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7261", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7273", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7276", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7277", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7278", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7296", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7297", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7298", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7299", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7311", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7321", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7332", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7333", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7338", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7339", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7342", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7349", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7361", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7372", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7392", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7393", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7394", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7395", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7399", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7523", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7531", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7534", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7535", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7538", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7542", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7549", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7622", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7623", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7629", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7631", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7641", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7692", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7699", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7832", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7841", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7911", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7922", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7929", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7932", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7933", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7941", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7991", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7992", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7993", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7994", TransactionCategoryCode.R);
        // "7994" and "7996" resolve to R, but "7995", the key between them, is put by the U list
        // and resolves to U.
        transactionCategoryCodes.put("7996", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7997", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7998", TransactionCategoryCode.R);
        transactionCategoryCodes.put("7999", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8011", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8021", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8031", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8041", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8042", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8043", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8044", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8049", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8071", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8099", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8111", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8211", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8241", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8244", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8249", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8299", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8351", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8398", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8641", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8651", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8661", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8675", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8699", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8911", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8931", TransactionCategoryCode.R);
        transactionCategoryCodes.put("8999", TransactionCategoryCode.R);
        transactionCategoryCodes.put("9211", TransactionCategoryCode.R);
        transactionCategoryCodes.put("9222", TransactionCategoryCode.R);
        transactionCategoryCodes.put("9223", TransactionCategoryCode.R);
        transactionCategoryCodes.put("9311", TransactionCategoryCode.R);
        transactionCategoryCodes.put("9399", TransactionCategoryCode.R);
        transactionCategoryCodes.put("9402", TransactionCategoryCode.R);
        transactionCategoryCodes.put("9751", TransactionCategoryCode.R);
        // "9752" is the last R key, and no key above it is put by any list. A lookup of "9753" or
        // higher returns null.
        transactionCategoryCodes.put("9752", TransactionCategoryCode.R);
    }

    /**
     * Puts 48 keys against the T constant. Because this method runs after fillCodesForGroupR, it
     * decides the final value of "4814", the only key the two lists share. Its keys are not
     * sorted: the 48xx keys come first, then the 27xx and 28xx keys, and "9405" is placed before
     * "9401".
     */
    private void fillCodesForGroupT() {
        transactionCategoryCodes.put("4813", TransactionCategoryCode.T);
        // This put replaces the R value stored earlier for "4814". After construction, get("4814")
        // returns T. If this line were removed, the same lookup would return R instead of null,
        // because the earlier entry from the R list would remain.
        transactionCategoryCodes.put("4814", TransactionCategoryCode.T);
        transactionCategoryCodes.put("4815", TransactionCategoryCode.T);
        transactionCategoryCodes.put("4816", TransactionCategoryCode.T);
        transactionCategoryCodes.put("2741", TransactionCategoryCode.T);
        transactionCategoryCodes.put("2791", TransactionCategoryCode.T);
        transactionCategoryCodes.put("2842", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5013", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5021", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5039", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5044", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5045", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5046", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5047", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5051", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5065", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5072", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5074", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5085", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5094", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5099", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5111", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5122", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5131", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5137", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5139", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5169", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5172", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5192", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5193", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5198", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5199", TransactionCategoryCode.T);
        // The 596x keys here skip "5963", which is put by the R list. This method never touches
        // that key, so "5963" keeps its R value.
        transactionCategoryCodes.put("5960", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5961", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5962", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5964", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5965", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5966", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5967", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5968", TransactionCategoryCode.T);
        transactionCategoryCodes.put("5969", TransactionCategoryCode.T);
        // "6531" resolves to T, between "6530", which is put by the U list, and "6532", which is
        // put by the P list.
        transactionCategoryCodes.put("6531", TransactionCategoryCode.T);
        transactionCategoryCodes.put("7375", TransactionCategoryCode.T);
        transactionCategoryCodes.put("7379", TransactionCategoryCode.T);
        transactionCategoryCodes.put("7829", TransactionCategoryCode.T);
        transactionCategoryCodes.put("8734", TransactionCategoryCode.T);
        // "9405" is put before "9401". The order does not affect lookups, and "9402", between
        // them, is put by the R list.
        transactionCategoryCodes.put("9405", TransactionCategoryCode.T);
        transactionCategoryCodes.put("9401", TransactionCategoryCode.T);
    }

    /**
     * Puts eight U keys spread across unrelated ranges, from "4829" to "7995". None of them is put
     * by any other list, so the U values remain in place even though the Z list runs later.
     */
    private void fillCodesForGroupU() {
        transactionCategoryCodes.put("4829", TransactionCategoryCode.U);
        transactionCategoryCodes.put("6050", TransactionCategoryCode.U);
        transactionCategoryCodes.put("6051", TransactionCategoryCode.U);
        transactionCategoryCodes.put("6529", TransactionCategoryCode.U);
        transactionCategoryCodes.put("6530", TransactionCategoryCode.U);
        transactionCategoryCodes.put("6534", TransactionCategoryCode.U);
        transactionCategoryCodes.put("7511", TransactionCategoryCode.U);
        // "7995" resolves to U while both "7994" and "7996" resolve to R. This is one of the
        // places where a single key differs from both of its neighbours.
        transactionCategoryCodes.put("7995", TransactionCategoryCode.U);
    }

    /**
     * Puts 196 keys against the X constant. Most of them form a run from "3000" to "3300" with
     * many gaps, and a few keys in the 40xx to 47xx range follow. No X key is put by another list,
     * so all 196 survive construction.
     */
    private void fillCodesForGroupX() {
        transactionCategoryCodes.put("3000", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3001", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3002", TransactionCategoryCode.X);
        // The run goes from "3002" straight to "3004", so get("3003") returns null. "3019" is
        // skipped in the same way, between "3018" and "3020".
        transactionCategoryCodes.put("3004", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3005", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3006", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3007", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3008", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3009", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3010", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3011", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3012", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3013", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3014", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3015", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3016", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3017", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3018", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3020", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3021", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3022", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3023", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3024", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3025", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3026", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3027", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3028", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3029", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3030", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3031", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3032", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3033", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3034", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3035", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3036", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3037", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3038", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3039", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3040", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3041", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3042", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3043", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3044", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3045", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3046", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3047", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3048", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3049", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3050", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3051", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3052", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3053", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3054", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3055", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3056", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3057", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3058", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3060", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3061", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3063", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3064", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3065", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3066", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3067", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3071", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3075", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3076", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3077", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3078", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3081", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3082", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3083", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3084", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3085", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3086", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3087", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3088", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3089", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3090", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3094", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3095", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3096", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3097", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3098", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3099", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3100", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3102", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3103", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3106", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3110", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3111", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3112", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3115", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3117", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3118", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3125", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3126", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3127", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3129", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3130", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3132", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3133", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3135", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3136", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3137", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3138", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3143", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3144", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3145", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3146", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3148", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3151", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3154", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3156", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3159", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3161", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3164", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3165", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3170", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3171", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3172", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3175", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3176", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3178", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3181", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3182", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3184", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3185", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3186", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3187", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3190", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3191", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3192", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3193", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3196", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3197", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3200", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3203", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3204", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3206", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3212", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3215", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3216", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3217", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3218", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3219", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3220", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3221", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3222", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3223", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3228", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3229", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3231", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3233", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3234", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3235", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3238", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3239", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3240", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3241", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3242", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3243", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3251", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3252", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3253", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3254", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3256", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3259", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3261", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3262", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3263", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3266", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3267", TransactionCategoryCode.X);
        // After "3267" the list jumps to "3280". The twelve keys from "3268" to "3279" are not put
        // by any method and return null.
        transactionCategoryCodes.put("3280", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3282", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3284", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3285", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3286", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3287", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3292", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3293", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3294", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3295", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3297", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3298", TransactionCategoryCode.X);
        transactionCategoryCodes.put("3299", TransactionCategoryCode.X);
        // "3300" is the highest X key in the 3xxx range. Nothing is put from "3301" to "3350", and
        // the A list starts at "3351", so lookups in that span return null.
        transactionCategoryCodes.put("3300", TransactionCategoryCode.X);
        // These trailing keys are out of numeric order, with "4511" before "4011" and "4723" after
        // "4789". The order does not affect lookups. Several of them sit next to R keys: "4111"
        // and "4112" resolve to X, "4119" and "4121" to R, and "4131" to X again.
        transactionCategoryCodes.put("4511", TransactionCategoryCode.X);
        transactionCategoryCodes.put("4011", TransactionCategoryCode.X);
        transactionCategoryCodes.put("4111", TransactionCategoryCode.X);
        transactionCategoryCodes.put("4112", TransactionCategoryCode.X);
        transactionCategoryCodes.put("4131", TransactionCategoryCode.X);
        transactionCategoryCodes.put("4722", TransactionCategoryCode.X);
        transactionCategoryCodes.put("4784", TransactionCategoryCode.X);
        transactionCategoryCodes.put("4789", TransactionCategoryCode.X);
        transactionCategoryCodes.put("4723", TransactionCategoryCode.X);
    }

    /**
     * Runs last in the constructor and puts a single key. Since no earlier list contains "6011",
     * the call order does not change its value.
     */
    private void fillCodesForGroupZ() {
        // "6011" resolves to Z, while "6010" is put by the C list and "6012" by the R list. This
        // is the final put; once it returns, the map has its finished contents and the holder can
        // be stored by getInstance.
        transactionCategoryCodes.put("6011", TransactionCategoryCode.Z);
    }
}
