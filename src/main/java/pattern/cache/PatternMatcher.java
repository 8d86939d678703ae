package pattern.cache;

import java.util.regex.Matcher;

import search.SearchFilter;

public final class PatternMatcher
{
    public final PatternCache cache = new PatternCache();

    public final boolean matches(CharSequence charsequence, SearchFilter searchfilter)
    {
        String s = searchfilter.pattern;
        // An empty pattern never matches, not even an empty sequence, and it is never compiled or
        // cached.
        if(s.length() != 0)
        {
            Matcher matcher = cache.getPattern(s).matcher(charsequence);
            // A prefix match alone is not enough; the whole sequence has to match.
            if(matcher.lookingAt())
                return matcher.matches();
        }
        return false;
    }
}
