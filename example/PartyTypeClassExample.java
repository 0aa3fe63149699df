/*
 * Walks the party type class store through a full cycle against the configured database: it adds
 * two records by name, lists them as key/value pairs, fetches the first by id, renames and saves
 * it, deletes the second, then lists the remaining records as full objects. Each save returns the
 * stored object, which replaces the local reference. Fetch and delete take the id as a string
 * built from the list keys.
 */
import com.wellerex.NameValueListBase;
import com.wellerex.identity.PartyTypeClass;
import com.wellerex.identity.PartyTypeClassList;
import com.wellerex.identity.PartyTypeClasses;

/**
 * Runs the identity jobs against the in-process H2 database of applicationContext.xml.
 */
public class PartyTypeClassExample {
    public static void main(String[] args) {
        PartyTypeClass customer = PartyTypeClass.newPartyTypeClass();
        customer.setName("Customer");
        customer = customer.save();
        PartyTypeClass supplier = PartyTypeClass.newPartyTypeClass();
        supplier.setName("Supplier");
        supplier = supplier.save();
        System.out.println("added: " + customer.getName() + ", " + supplier.getName());

        System.out.println("list:");
        PartyTypeClassList list = PartyTypeClassList.getList();
        for (NameValueListBase<Integer, String>.NameValuePair pair : list) {
            System.out.println("  " + pair.getKey() + " = " + pair.getValue());
        }
        // Keys of the first two list entries, turned into strings for the id-based calls below.
        String firstId = list.get(0).getKey().toString();
        String secondId = list.get(1).getKey().toString();

        PartyTypeClass first = PartyTypeClass.getPartyTypeClass(firstId);
        System.out.println("fetched " + firstId + ": " + first.getName());
        first.setName("Client");
        first = first.save();
        System.out.println("renamed " + firstId + ": " + PartyTypeClass.getPartyTypeClass(firstId).getName());

        PartyTypeClass.deletePartyTypeClass(secondId);
        System.out.println("deleted " + secondId);

        System.out.println("list:");
        for (PartyTypeClass item : PartyTypeClasses.getPartyTypeClasses()) {
            System.out.println("  " + item.getId() + " = " + item.getName());
        }
    }
}
