/*
 * Keeps the experiment user properties stored under one origin in step with a supplied list, using
 * an AnalyticsConnector fetched from a DeferredProvider on each use. setProperties turns the
 * replacement maps into events and clears each stored property that has no incoming match by name
 * and origin. It then hands the incoming events with no stored match to addProperties.
 * addProperties writes each event, first clearing entries from the front of the stored list while
 * the count is at the maximum, so writes never push the count past it. ensureAvailable throws
 * AbtException when the provider yields null.
 */
package analytics;

import com.google.firebase.abt.AbtException;

import connector.AnalyticsConnector;
import connector.ExperimentRecord;

import inject.DeferredProvider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UserPropertyStore {
    public final DeferredProvider provider;
    public final String origin;
    /**
     * Maximum property count for origin. It stays null until the first addProperties call reads it
     * from the connector, and that value is reused for the rest of the store's life.
     */
    public Integer limit;

    public UserPropertyStore(DeferredProvider provider, String origin) {
        this.provider = provider;
        this.origin = origin;
        this.limit = null;
    }

    /**
     * Matches on name and origin only, so a stored event whose value or timestamp differs still
     * counts as present. Example: incoming name A, origin X, value 2 matches stored A/X with value
     * 1, so setProperties neither clears nor rewrites it.
     */
    public static boolean containsEquivalent(ArrayList<AbtExperimentEvent> events, AbtExperimentEvent event) {
        String name = event.name;
        String origin = event.origin;
        Iterator<AbtExperimentEvent> it = events.iterator();
        while (it.hasNext()) {
            AbtExperimentEvent next = it.next();
            if (next.name.equals(name) && next.origin.equals(origin)) {
                return true;
            }
        }
        return false;
    }

    public final void addProperties(ArrayList<AbtExperimentEvent> events) {
        // Seeds the deque with the properties already stored, so evictions count both old entries
        // and those written earlier in this loop.
        ArrayDeque deque = new ArrayDeque(((AnalyticsConnector) this.provider.get()).getUserProperties(this.origin));
        if (this.limit == null) {
            this.limit = Integer.valueOf(((AnalyticsConnector) this.provider.get()).getMaxUserProperties(this.origin));
        }
        int maxCount = this.limit.intValue();
        Iterator<AbtExperimentEvent> it = events.iterator();
        while (it.hasNext()) {
            AbtExperimentEvent next = it.next();
            // Drop the oldest properties until there is room for a new one
            while (deque.size() >= maxCount) {
                ((AnalyticsConnector) this.provider.get()).clearUserProperty(((ExperimentRecord) deque.pollFirst()).name);
            }
            ExperimentRecord record = next.toRecord(this.origin);
            ((AnalyticsConnector) this.provider.get()).setUserProperty(record);
            // Appending to the tail makes records just written the last ones to be evicted.
            deque.offer(record);
        }
    }

    public final void setProperties(ArrayList<Map<String, String>> replacements) throws AbtException {
        ensureAvailable();
        ArrayList incoming = new ArrayList();
        Iterator<Map<String, String>> it = replacements.iterator();
        while (it.hasNext()) {
            incoming.add(AbtExperimentEvent.fromMap(it.next()));
        }
        // An empty replacement list clears every property stored under origin and adds nothing.
        if (incoming.isEmpty()) {
            ensureAvailable();
            Iterator storedIterator = ((List) ((AnalyticsConnector) this.provider.get()).getUserProperties(this.origin)).iterator();
            while (storedIterator.hasNext()) {
                String name = ((ExperimentRecord) storedIterator.next()).name;
                ((AnalyticsConnector) this.provider.get()).clearUserProperty(name);
            }
            return;
        }
        ensureAvailable();
        List records = ((AnalyticsConnector) this.provider.get()).getUserProperties(this.origin);
        ArrayList existing = new ArrayList();
        Iterator recordIterator = records.iterator();
        while (recordIterator.hasNext()) {
            ExperimentRecord experimentRecord = (ExperimentRecord) recordIterator.next();
            String[] fieldNames = AbtExperimentEvent.fieldNames;
            // Rebuilds an event from each stored record so both sides can be compared with
            // containsEquivalent. A null description becomes an empty string, the value goes
            // through String.valueOf and the timestamp is wrapped in a Date.
            AbtExperimentEvent existingEvent = new AbtExperimentEvent(experimentRecord.name, String.valueOf(experimentRecord.value), experimentRecord.description == null ? "" : experimentRecord.description, new Date(experimentRecord.timestamp), experimentRecord.triggerEvent, experimentRecord.triggerTimeout);
            existing.add(existingEvent);
        }
        ArrayList staleRecords = new ArrayList();
        Iterator existingIterator = existing.iterator();
        while (existingIterator.hasNext()) {
            AbtExperimentEvent existingEvent = (AbtExperimentEvent) existingIterator.next();
            if (!containsEquivalent(incoming, existingEvent)) {
                staleRecords.add(existingEvent.toRecord(this.origin));
            }
        }
        // Stale properties are cleared before addProperties re-reads the stored list, so the list
        // it reads is taken after these clears.
        Iterator staleIterator = staleRecords.iterator();
        while (staleIterator.hasNext()) {
            String name = ((ExperimentRecord) staleIterator.next()).name;
            ((AnalyticsConnector) this.provider.get()).clearUserProperty(name);
        }
        // Incoming events that already have a stored match are skipped, so applying the same list
        // twice writes nothing the second time.
        ArrayList added = new ArrayList();
        Iterator incomingIterator = incoming.iterator();
        while (incomingIterator.hasNext()) {
            AbtExperimentEvent incomingEvent = (AbtExperimentEvent) incomingIterator.next();
            if (!containsEquivalent(existing, incomingEvent)) {
                added.add(incomingEvent);
            }
        }
        addProperties(added);
    }

    /**
     * setProperties calls this before each connector phase, turning a null from the provider into
     * an AbtException.
     */
    public final void ensureAvailable() throws AbtException {
        if (this.provider.get() == null) {
            throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }
    }
}
